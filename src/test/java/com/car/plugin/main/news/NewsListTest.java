/*
 * Tests the news list fragment under Robolectric against a local ApiServer that is seeded with
 * articles before each test. Each test puts a new list fragment and presenter into a blank
 * activity. It steers the network by moving the client's server property between the live origin
 * and an unreachable loopback port, and by switching the shadow connectivity state. It then polls
 * the main looper until the row count or footer text matches. The long test must run its steps in
 * order, because each step depends on the article count, server contents and local cache left by
 * the step before it.
 */
package com.car.plugin.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.local.db.ArticleDbDaoMgr;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.server.ApiServer;
import com.cmcm.library.network.OkHttpClientMgr;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    /**
     * Owns the server and the client's server property; start must run before the server field can
     * be read.
     */
    private final NewsTestSupport support = new NewsTestSupport();
    private ApiServer server;
    private FragmentActivity activity;
    private RecyclerView list;

    @Before
    public void startServer() throws Exception {
        support.start();
        // Only valid after support.start, which also points the client at this server's origin.
        server = support.server;
        // The repository is process-wide: start from a new one, on this test's preferences.
        NewsRepository.destroyInstance();
        // The loop index fills a single day digit, so the day string stays well formed only up to
        // 9.
        for (int i = 1; i <= 7; i++) {
            addArticle("n" + i, "新闻" + i, "2026-11-0" + i);
        }
    }

    @After
    public void stopServer() {
        support.stop();
        // Destroyed again here so the next test does not inherit this test's repository.
        NewsRepository.destroyInstance();
    }

    @Test
    public void listLoadsRefreshesPagesRetriesAndOpensArticles() throws Exception {
        // Offline with an empty cache: the first load fails and offers the retry view.
        emptyCache();
        // Sends every request in this phase to a loopback port that is expected to refuse, so
        // loads fail fast.
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, "http://127.0.0.1:9");
        // A null active network means the list sees no connection.
        setOnline(false);
        openList();
        final View errorView = activity.findViewById(R.id.load_error_layout);
        // Polled rather than checked once, because the failed load is reported back from another
        // thread.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return errorView.getVisibility() == View.VISIBLE;
            }
        });

        // Back online, retry shows the server's first page of 8 (plus the footer).
        setOnline(true);
        // The origin must be restored before the retry click, or the retried page also goes to the
        // dead port.
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, server.origin());
        activity.findViewById(R.id.btn_retry_init_news).performClick();
        // Eight rows means nine adapter items, because waitForRows adds one for the footer.
        waitForRows(8);
        assertEquals("电动车冬季续航实测", titleAt(0));

        // Scrolling to the end loads the next page.
        swipeUp();
        // Two more rows arrive, so the adapter now holds 11 items including the footer.
        waitForRows(10);

        // Pull to refresh puts a new article on top.
        addArticle("n8", "刚发布的新闻", "2026-10-01");
        // Calls the refresh listener directly instead of simulating a pull; refreshListener reads
        // it by reflection.
        refreshListener().onRefresh();
        // 10 rows plus n8 from the refresh gives 11.
        waitForRows(11);
        assertEquals("刚发布的新闻", titleAt(0));

        // A failed load-more turns the footer into a retry button; a tap loads the page.
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, "http://127.0.0.1:9");
        // n9 is stored while the client is pointed away, so the retried page has one new article
        // to return.
        addArticle("n9", "更多新闻", "2026-09-01");
        swipeUp();
        waitForFooter(R.string.loading_error);
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, server.origin());
        ((View) activity.findViewById(R.id.foot_view_item_tv).getParent()).performClick();
        // The retried page adds only n9, taking 11 rows to 12.
        waitForRows(12);

        // With nothing new on the server, load-more falls back to the cache, whose articles are
        // all shown already, and ends with "no more".
        swipeUp();
        waitForFooter(R.string.loading_complete);
        // Twelve rows plus the footer; the count stays the same after "no more".
        assertEquals(13, list.getAdapter().getItemCount());

        // A row opens the main article screen with its article.
        titleAt(0);
        // titleAt(0) above scrolled to the top and idled, so position 0 has a bound view holder;
        // without that this lookup can return null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        // n8 is at the top since the refresh, so its id is the one handed to the detail screen.
        assertEquals("n8", ((Article) started.getParcelableExtra("extra_article")).getArticle_id());

        // A new list shows the cached articles before (and without) the server.
        NewsRepository.destroyInstance();
        // Resetting the cursor makes the new list read the cache from its start rather than from
        // where the last list stopped.
        ArticleDbDaoMgr.getIns().resetLocalArticlesCursor();
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, "http://127.0.0.1:9");
        openList();
        // Eight rows come from the cache alone, since the server is unreachable.
        waitForRows(8);
    }

    /** A tap on the error footer shows the loading footer while the retried page is on its way. */
    @Test
    public void errorFooterTapShowsLoadingWhileRetrying() throws Exception {
        // Starts online with the origin set by support.start, so the first page loads normally.
        setOnline(true);
        openList();
        waitForRows(8);
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, "http://127.0.0.1:9");
        swipeUp();
        waitForFooter(R.string.loading_error);
        // A server that takes the connection and never answers keeps the retry running.
        ServerSocket silent = new ServerSocket(0);
        try {
            // Port 0 lets the system choose a free port; nothing ever reads or answers on it, so
            // the retried request stays pending.
            System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            ((View) activity.findViewById(R.id.foot_view_item_tv).getParent()).performClick();
            // The footer must switch to the loading text while the request hangs, before any error
            // can come back.
            waitForFooter(R.string.loading_more);
        } finally {
            // Closed in finally so the port is freed even if the wait times out.
            silent.close();
        }
    }

    private void openList() {
        // A new activity is built on every call, so list and activity always refer to the most
        // recent screen.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsContentFragment fragment = NewsContentFragment.newInstance();
        new NewsContentPresenter(NewsRepository.getInstance(), fragment);
        // commitNow adds the fragment synchronously, so the recycler view can be looked up on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = (RecyclerView) activity.findViewById(R.id.news_recycler_view);
    }

    /** The server pages newest first, so these dates put each one after those already listed. */
    private void addArticle(String id, String title, String day) {
        JsonObject a = new JsonObject();
        a.addProperty("article_id", id);
        a.addProperty("title", title);
        a.addProperty("content", "<p>" + title + "</p>");
        a.addProperty("author_id", "u1003");
        a.addProperty("author_name", "车评人");
        a.addProperty("publish_time", day + " 08:00:00");
        // Stored straight into the server's articles table, so the next request that reaches the
        // server can return it.
        server.store.insert("articles", a);
    }

    private void waitForRows(int rows) throws Exception {
        // The extra item is the footer row.
        NewsTestSupport.waitForRows(list, rows + 1);
    }

    private void waitForFooter(final int text) throws Exception {
        // On timeout, rethrows with the current footer text and item count so the failure shows
        // where the list stopped.
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return activity.getString(text).equals(footerText());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("footer: " + footerText() + ", rows: " + list.getAdapter().getItemCount());
        }
    }

    private String footerText() {
        TextView footer = (TextView) activity.findViewById(R.id.foot_view_item_tv);
        // Null when the footer is not bound; null never equals the expected string, so waiting
        // continues.
        return footer == null ? null : footer.getText().toString();
    }

    private String titleAt(int position) {
        // Scroll and then idle so the row is laid out; findViewHolderForAdapterPosition returns
        // null for unbound positions.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title))
                .getText().toString();
    }

    private void swipeUp() {
        NewsTestSupport.swipeUp(list);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener() throws Exception {
        // Reads the private listener field of the support library's SwipeRefreshLayout; this
        // breaks if that field is renamed.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(activity.findViewById(R.id.swipe_refresh));
    }

    private static void emptyCache() throws Exception {
        ArticleDbDaoMgr manager = ArticleDbDaoMgr.getIns();
        // The manager is initialised with the application before its database is used.
        manager.init(RuntimeEnvironment.getApplication());
        manager.resetLocalArticlesCursor();
        // Reaches through the private fields mArticleDao and then mDaoSession to delete every
        // cached article.
        Object dao = field(manager, "mArticleDao");
        ((com.car.plugin.data.local.db.DaoSession) field(dao, "mDaoSession")).getArticleDao().deleteAll();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // field must be declared there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected mobile network; offline installs none.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void idle() {
        NewsTestSupport.idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        NewsTestSupport.waitFor(condition);
    }
}
