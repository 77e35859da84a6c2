/*
 * Robolectric tests drive the article detail screen against the in-process server held by
 * SocialTestSupport. Before each test the server starts and user u1001 signs in, and the server
 * stops after each test. open launches the activity with an article id and polls until the page
 * shows a comment row or, when given null, a non-empty author name. Each interaction clicks a
 * view, then waitFor polls until the screen text or the server store's rows reflect the request.
 * Values handed back to the caller are read from the shadow activity after finish.
 */
package com.car.plugin.main.social.detail;

import static com.car.plugin.main.social.SocialTestSupport.row;
import static com.car.plugin.main.social.SocialTestSupport.signIn;
import static com.car.plugin.main.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.social.SocialTestSupport;
import com.car.plugin.main.social.data.bean.Article;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class SocialDetailTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own server and store.
     */
    private final SocialTestSupport s = new SocialTestSupport();
    /**
     * Kept beside the activity so a test can drive the lifecycle past setup, as the sign-in test
     * does with pause, stop and destroy.
     */
    private ActivityController<SocialDetailActivity> page;
    private SocialDetailActivity activity;
    private RecyclerView comments;

    @Before
    public void setUp() throws Exception {
        s.start();
        signIn("u1001");
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * Defaults to waiting for the comment "真漂亮". Tests whose article has no such comment call the
     * two-argument form with null.
     */
    private void open(String articleId) throws Exception {
        open(articleId, "真漂亮");
    }

    private void open(String articleId, final String comment) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialDetailActivity.class)
                .putExtra("extra_article_id", articleId);
        page = Robolectric.buildActivity(SocialDetailActivity.class, intent).setup();
        activity = page.get();
        comments = (RecyclerView) activity.findViewById(R.id.rv_comments);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Comments load asynchronously, so a non-null target needs both an adapter and a
                // bound matching row. Null only waits for the header's username text.
                return comment == null ? text(R.id.tv_username).length() > 0
                        : comments.getAdapter() != null && commentRow(comment) != null;
            }
        });
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first comment row showing the text. */
    private View commentRow(String content) {
        // Walks the adapter's item count and returns null when no row carries the text; open and
        // the polls read null as "not loaded yet", while tests that chain findViewById on the
        // result need the row to exist.
        for (int i = 0; i < comments.getAdapter().getItemCount(); i++) {
            View row = row(comments, i);
            TextView text = (TextView) row.findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Does not wait for the request; callers poll the screen or the store afterwards.
     */
    private void send(String text) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.tv_send_comment).performClick();
    }

    /**
     * True if any row whose key column equals value belongs to uid, and false when the table has
     * no matching rows.
     */
    private boolean stored(String table, String key, String value, String uid) {
        for (JsonObject row : s.server.store.where(table, key, value)) {
            if (uid.equals(row.get("uid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsArticleLikesCommentsRepliesAndReturnsTheFlags() throws Exception {
        open("ca3001");
        assertEquals("修车师傅", text(R.id.tv_username));
        assertEquals("车友圈", text(R.id.tv_circles));
        // The article starts with one like, so praising it should move the label from 1 to 2.
        assertEquals("1人赞过", text(R.id.tv_like));
        assertEquals("周末自驾去郊外，风景不错", ((TextView) activity.findViewById(R.id.fl_content).findViewById(R.id.content)).getText().toString());

        activity.findViewById(R.id.layout_to_praise).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2人赞过".equals(text(R.id.tv_like));
            }
        });
        assertTrue(stored("circle_article_likes", "article_id", "ca3001", "u1001"));

        // The comment button opens input before "好图" is sent as a top-level comment. tv_replyNow
        // on the "真漂亮" row then makes "同感" a reply, which must be stored with ref_comment_id
        // c5001.
        activity.findViewById(R.id.layout_to_comment).performClick();
        send("好图");
        commentRow("真漂亮").findViewById(R.id.tv_replyNow).performClick();
        send("同感");
        commentRow("真漂亮").findViewById(R.id.layout_praise).performClick();
        // The two new comments and the like on comment c5001 are awaited together because their
        // order of arrival is not asserted.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return commentRow("好图") != null && commentRow("同感") != null
                        && stored("circle_comment_likes", "comment_id", "c5001", "u1001");
            }
        });
        JsonObject reply = s.server.store.find("circle_comments", "content", "同感");
        assertEquals("c5001", reply.get("ref_comment_id").getAsString());

        // Finishing makes the result intent readable. The action must equal 3 exactly here, while
        // the delete test only masks it with 4, so the value is read as a set of bit flags.
        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, result.getIntExtra("result_extra_action", 0));
        assertEquals(2, ((Article) result.getParcelableExtra("result_extra_article")).getNum_like());
    }

    @Test
    public void videoArticleGoesFullScreen() throws Exception {
        // null because this article's comments are not awaited; the header text is enough.
        open("ca3003", null);
        View player = activity.findViewById(R.id.fl_content).findViewById(R.id.video_player);
        player.findViewById(R.id.fullscreen).performClick();
        // Runs pending looper work so the full-screen layout change is applied before its height
        // is read.
        SocialTestSupport.idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
    }

    @Test
    public void authorDeletesFromTheMenuAndCommenterCertificationShows() throws Exception {
        // Two comments by u1002 are seeded on ca3004 before opening, so the page has another
        // user's row. The deep copy gets a new id and the text "真漂亮", so the default open target
        // exists.
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", "c5002");
        c.addProperty("article_id", "ca3004");
        c.addProperty("uid", "u1002");
        c.addProperty("content", "恭喜");
        c.addProperty("publish_time", "2026-12-09 08:00:00");
        s.server.store.insert("circle_comments", c);
        JsonObject c2 = c.deepCopy();
        c2.addProperty("comment_id", "c5003");
        c2.addProperty("content", "真漂亮");
        s.server.store.insert("circle_comments", c2);
        open("ca3004");

        // Tapping the commenter's description must show a dialog.
        commentRow("恭喜").findViewById(R.id.tv_description_user).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.iv_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        // The menu's last item is taken as delete. The test then waits until the page finishes,
        // the article is gone from the store and bit 4 is set in the action.
        items.getChildAt(items.getChildCount() - 1).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertNull(s.server.store.find("circle_articles", "article_id", "ca3004"));
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("result_extra_action", 0) & 4);
    }

    @Test
    public void aSharedArticleOpensTheReadOnlyViewWithItsContent() throws Exception {
        open("ca3002", null);
        // Robolectric only records started activities, so the read-only screen is built by hand
        // from the recorded intent.
        activity.findViewById(R.id.fl_content).findViewById(R.id.article_content_container).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        SocialDetailSecondaryActivity secondary = Robolectric.buildActivity(SocialDetailSecondaryActivity.class, read).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) secondary.findViewById(R.id.detailWebView);
        // The shadow WebView never loads pages, so onPageFinished is called by hand; after it, the
        // last loaded URL must contain the setArticle call with the title.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("setArticle('冬季胎压怎么调')"));
        assertEquals("冬季胎压怎么调", ((TextView) secondary.findViewById(R.id.detail_title)).getText().toString());
    }

    /** A hot-comment reply without data leaves the screen with its newest comments. */
    @Test
    public void aHotCommentReplyWithoutDataStillShowsTheComments() throws Exception {
        // Replaces the hot-comment route with one that records the call and returns null.
        final AtomicBoolean asked = new AtomicBoolean();
        s.server.post("circle/get_article_hot_comment_list", r -> {
            asked.set(true);
            return null;
        });
        open("ca3001");
        waitFor(asked::get);
        // The sleep gives the background reply time to arrive, and idle then runs what it posted
        // to the main looper, so the newest comment must still be listed afterwards.
        Thread.sleep(300);
        SocialTestSupport.idle();
        assertTrue(commentRow("真漂亮") != null);
    }

    /** A signed-out like whose sign-in never came leaves no listener in the session once the page is gone. */
    @Test
    public void aSignInPromptLeftUnansweredHoldsNothingAfterThePageCloses() throws Exception {
        // Signing out makes the like tap ask for sign-in. The page is then destroyed without
        // answering.
        LoginManager.getInstance().logout(RuntimeEnvironment.getApplication());
        open("ca3001");
        activity.findViewById(R.id.layout_to_praise).performClick();
        page.pause().stop().destroy();
        // Reads LoginManager's private listener list by reflection and fails if any listener class
        // name falls under the social.detail package.
        Field listeners = LoginManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        for (Object listener : (List<?>) listeners.get(LoginManager.getInstance())) {
            assertTrue(listener.getClass().getName(), !listener.getClass().getName().contains("social.detail"));
        }
    }
}
