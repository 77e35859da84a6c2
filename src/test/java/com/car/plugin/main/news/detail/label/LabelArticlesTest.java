/*
 * Tests the label article list hosted in ContainsFragmentActivity. It seeds the server with eleven
 * articles tagged with one label, opens the list from an intent carrying that label, pages through
 * it by swiping, and checks that a row starts the detail screen for its article.
 */
package com.car.plugin.main.news.detail.label;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Label;
import com.car.plugin.main.R;
import com.car.plugin.main.news.NewsTestSupport;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.car.server.ApiServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LabelArticlesTest {
    /**
     * The same JSON is used for the stored articles and the intent's Label, so the label ids
     * match.
     */
    private static final String LABEL = "{\"label_id\":\"l3001\",\"label_name\":\"保养\",\"cover_image_url\":\"\"}";
    private final NewsTestSupport support = new NewsTestSupport();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        support.start();
        server = support.server;
        // Day 10 + i runs from 11 to 21, so it is always two digits.
        for (int i = 1; i <= 11; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("article_id", "m" + i);
            a.addProperty("title", "保养文章" + i);
            a.addProperty("publish_time", "2026-11-" + (10 + i) + " 08:00:00");
            JsonArray labels = new JsonArray();
            // Each article gets its own parsed copy of the label inside a one-element array.
            labels.add(new JsonParser().parse(LABEL));
            a.add("labels", labels);
            server.store.insert("articles", a);
        }
    }

    @After
    public void stopServer() {
        support.stop();
    }

    @Test
    public void labelListLoadsPagesAndOpensArticles() throws Exception {
        // The null string is the third argument to createIntent; the label itself is added as an
        // extra below.
        Intent intent = ContainsFragmentActivity.createIntent(RuntimeEnvironment.getApplication(),
                LabelArticlesFragment.class, (String) null);
        // Gson builds the Label from the same JSON, so its id is the one stored on each article.
        intent.putExtra("label", new Gson().fromJson(LABEL, Label.class));
        ContainsFragmentActivity activity = Robolectric.buildActivity(ContainsFragmentActivity.class, intent)
                .setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The label's name is shown before any page has loaded.
        assertEquals("保养", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // header + first page of 10 + footer, then the rest of the 13 at the end of the list
        NewsTestSupport.waitForRows(list, 12);
        NewsTestSupport.swipeUp(list);
        NewsTestSupport.swipeUp(list);
        // 15 is the header, all 13 articles and the footer; 13 is the 11 added here plus 2 already
        // on the server.
        NewsTestSupport.waitForRows(list, 15);

        list.scrollToPosition(1);
        // Idles after the scroll so row 1 is bound before its view holder is looked up.
        idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        // Row 1, the first after the header, holds a2003 from the server's own data rather than
        // one of the articles added above.
        assertEquals("a2003", ((Article) started.getParcelableExtra("extra_article")).getArticle_id());
    }

    private static void idle() {
        NewsTestSupport.idle();
    }
}
