/*
 * Tests the article detail screen under Robolectric against the local ApiServer: loading an
 * article by id, the comment list and its paging, article and comment likes, writing and replying,
 * links to profiles, labels and sharing, the video player, and the page report. open builds the
 * activity through an ActivityController kept in a field, so a test can drive pause, stop and
 * destroy itself. signIn writes a session into the LoginManager singleton, and the teardown clears
 * it so later tests start signed out. Server-side effects are checked by polling server.store,
 * since requests complete off the main thread.
 */
package com.car.plugin.main.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.car.plugin.CoreTestSupport;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Label;
import com.car.plugin.main.R;
import com.car.plugin.main.news.NewsTestSupport;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.car.plugin.main.user.UserMainPageActivity;
import com.car.plugin.main.user.profile.UserArticleListFragment;
import com.car.server.ApiServer;
import com.cmcm.cmcar.wxapi.LoginActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private final NewsTestSupport support = new NewsTestSupport();
    private ApiServer server;
    /**
     * Kept so the page report test can step the lifecycle itself.
     */
    private ActivityController<DetailActivity> controller;
    private DetailActivity activity;
    private RecyclerView comments;

    @Before
    public void startServer() throws Exception {
        support.start();
        server = support.server;
    }

    @After
    public void stopServer() {
        support.stop();
        // Clears the session that signIn or a test left in the singleton.
        LoginManager.getInstance().clearUserInfo();
    }

    @Test
    public void articleScreenShowsLikesCommentsAndOpensItsLinks() throws Exception {
        signIn();
        for (int i = 1; i <= 11; i++) {
            // The day digit is i % 9 + 1: i = 1 gives 2, i = 8 gives 9, then i = 9, 10, 11 give 1,
            // 2, 3, so it always stays one digit.
            addComment("old" + i, "2026-11-0" + (i % 9 + 1) + " 08:00:00");
        }
        // Bytes served by the route below as an image/png body, so the article has a cover for the
        // share step to load.
        final byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        server.route("/cover.png", new ApiServer.RawHandler() {
            public ApiServer.Reply handle(ApiServer.Request request) {
                return new ApiServer.Reply(200, "image/png", png);
            }
        });
        // Set on the stored article so the detail fetch returns a cover URL that points back at
        // this server.
        server.store.find("articles", "article_id", "a2001").addProperty("cover_url", server.origin() + "/cover.png");
        // Opened from a list row without content: the screen fetches the article.
        open("a2001");
        // The title appears only after the fetch answers, so it is polled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "冬季用车保养指南".equals(text(R.id.detail_title));
            }
        });
        assertEquals("车评人", text(R.id.author_name));
        assertEquals("1 人赞过", text(R.id.praise_count_text));
        // 13 is the 11 comments added here plus the 2 the server already holds for this article,
        // as the 1 + 2 + 3 wait in the next test shows.
        assertEquals("13", text(R.id.bottom_comments_count));

        // Hot comments (1) and the first page (10) of 13, then "more" loads the rest.
        waitForRows(1 + 10 + 3);
        assertEquals(activity.getString(R.string.detail_title_hot_comment, 1), rowText(0, R.id.tv_comment));
        // The last adapter item holds the "more" footer.
        row(comments.getAdapter().getItemCount() - 1).findViewById(R.id.tv_footer).performClick();
        waitForRows(1 + 13 + 3);

        // Like the article: the likers and the count update, the server stores it.
        activity.findViewById(R.id.praise_btn).performClick();
        idle();
        // The count changes right after the click and an idle, before the server has stored the
        // like.
        assertEquals("2 人赞过", text(R.id.praise_count_text));
        assertTrue(activity.findViewById(R.id.bottom_praise_btn).isSelected());
        // Two likes in the store: the one already there plus the one this click writes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store.where("article_likes", "article_id", "a2001").size() == 2;
            }
        });
        // Once the own avatar's slide-in (500 ms) has played, the new cell can be recycled again.
        RecyclerView likers = (RecyclerView) activity.findViewById(R.id.rcv_praise_grid);
        // Advances the main looper's clock 500 ms so the avatar animation runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(likers.findViewHolderForAdapterPosition(0).isRecyclable());
        // The likers' grid opens a liker's profile.
        likers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertStarted(UserMainPageActivity.class);

        // Like a comment (the last of the first page, one of those added above).
        final int last = 1 + 10 + 1;
        row(last).findViewById(R.id.layout_praise).performClick();
        idle();
        assertEquals("1", rowText(last, R.id.tv_praise));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two rows for this user: the like this click writes plus one the server already
                // holds.
                return server.store.where("comment_likes", "uid", "u1001").size() == 2;
            }
        });
        // A second like of the same comment is refused.
        row(last).findViewById(R.id.layout_praise).performClick();
        // The second click is answered with a toast, and the count stays at 1.
        assertEquals(activity.getString(R.string.detail_toast_already_praised), ShadowToast.getTextOfLatestToast());
        assertEquals("1", rowText(last, R.id.tv_praise));

        // Write a comment, then reply to it; both show at the top of all comments.
        activity.findViewById(R.id.rl_comment_view).findViewById(R.id.tv_comment).performClick();
        // Tapping the comment bar shows the input layout that send fills in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_comment).getVisibility());
        send("写得好");
        waitForRows(1 + 14 + 3);
        // The new comment sits at position 3, above the older comments.
        assertEquals("写得好", rowText(3, R.id.tv_content));
        row(3).findViewById(R.id.tv_replyNow).performClick();
        send("同意");
        waitForRows(1 + 15 + 3);
        assertEquals("同意", rowText(3, R.id.tv_content));
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.layout_ref).getVisibility());
        // Three comments by this user: the two written here plus one already on the server.
        assertEquals(3, server.store.where("comments", "uid", "u1001").size());

        // The author's avatar opens the author's articles, a label chip that label's articles.
        activity.findViewById(R.id.author_avatar).performClick();
        Intent author = assertStarted(ContainsFragmentActivity.class);
        // The extras carry the fragment class to show and the author's uid.
        assertEquals(UserArticleListFragment.class.getName(), author.getStringExtra("class"));
        assertEquals("u1003", author.getStringExtra("target_uid"));
        ContainsFragmentActivity articles = Robolectric.buildActivity(ContainsFragmentActivity.class, author)
                .setup().get();
        // Two articles by the author plus the footer row.
        NewsTestSupport.waitForRows((RecyclerView) articles.findViewById(R.id.recycler_view), 2 + 1);
        ViewGroup labels = (ViewGroup) activity.findViewById(R.id.ll_labels);
        ((ViewGroup) labels.getChildAt(0)).getChildAt(0).performClick();
        Intent label = assertStarted(ContainsFragmentActivity.class);
        assertEquals("l3001", ((Label) label.getParcelableExtra("label")).getLabel_id());

        // Share offers the share dialog once the cover has loaded.
        activity.findViewById(R.id.layout_share).performClick();
        // Polled because the dialog waits for the cover image to load.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });

        // Back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCommentLikeTakesTheCountBack() throws Exception {
        signIn();
        open("a2001");
        waitForRows(1 + 2 + 3);
        final String before = rowText(3, R.id.tv_praise);
        // The server refuses the like: the token is no longer valid.
        LoginManager.getInstance().setToken("token-expired");
        row(3).findViewById(R.id.layout_praise).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getString(R.string.detail_toast_praise_failed).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The count is restored to its value from before the click.
        assertEquals(before, rowText(3, R.id.tv_praise));
    }

    @Test
    public void signedOutLikeAsksForLogin() throws Exception {
        // Signed out from the start, so the like must be refused before any request is made.
        LoginManager.getInstance().clearUserInfo();
        open("a2002");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "新手如何侧方停车".equals(text(R.id.detail_title));
            }
        });
        activity.findViewById(R.id.layout_bottom_praise_btn).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.login_skip_desc),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_text)).getText().toString());
        assertFalse(activity.findViewById(R.id.bottom_praise_btn).isSelected());
        // No like reaches the server while signed out.
        assertEquals(0, server.store.where("article_likes", "article_id", "a2002").size());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoArticleGoesFullScreen() throws Exception {
        // Adding a video URL to the stored article makes the fetched article a video one.
        server.store.find("articles", "article_id", "a2003").addProperty("cover_video_url", "http://video.example/a2003.mp4");
        open("a2003");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "电动车冬季续航实测".equals(text(R.id.detail_title));
            }
        });
        View player = activity.findViewById(R.id.video_player);
        player.findViewById(R.id.fullscreen).performClick();
        idle();
        // Full screen shows as the player's height switching to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
    }

    /** The page report's stay time is the time the article was on screen. */
    @Test
    public void pageReportCountsTheTimeTheArticleWasOnScreen() throws Exception {
        CoreTestSupport host = new CoreTestSupport();
        // Starts the host side that collects the page reports checked below.
        host.start();
        try {
            // Taken before open, so onScreen is an upper bound on the time shown.
            long opened = System.currentTimeMillis();
            open("a2002");
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "新手如何侧方停车".equals(text(R.id.detail_title));
                }
            });
            // Read for over a second, then leave and close the screen.
            Thread.sleep(1100);
            controller.pause();
            // Measured right after pause, before stop and destroy can add time.
            long onScreen = System.currentTimeMillis() - opened;
            controller.stop().destroy();
            List<String> sent = host.reports("cmcar_detailpage");
            assertEquals(1, sent.size());
            // Keeps only the digits after stay_time=, read as whole seconds.
            int stay = Integer.parseInt(sent.get(0).replaceAll(".*stay_time=(\\d+).*", "$1"));
            // With a sleep of 1100 ms and, for example, 1300 ms in total on screen, stay must be
            // exactly 1.
            assertTrue(sent.get(0), stay >= 1 && stay <= onScreen / 1000);
        } finally {
            host.stop();
        }
    }

    private void open(String articleId) {
        Article article = new Article();
        article.setArticle_id(articleId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("extra_article", article);
        // setup runs create, start and resume; the article carries only an id, so the screen must
        // fetch the rest.
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        activity = controller.get();
        comments = (RecyclerView) activity.findViewById(R.id.rv_comments);
    }

    private static void signIn() {
        // Writes straight into the singleton; the teardown clears it again.
        LoginManager login = LoginManager.getInstance();
        login.setAccountId("u1001");
        login.setToken("token-u1001");
        login.setUid("u1001");
        login.setNickname("老司机");
    }

    private void addComment(String id, String time) {
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", id);
        c.addProperty("article_id", "a2001");
        c.addProperty("uid", "u1003");
        c.addProperty("content", "评论" + id);
        c.addProperty("publish_time", time);
        // Added to the server's comments table for the article the tests open.
        server.store.insert("comments", c);
    }

    private void send(String content) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(content);
        activity.findViewById(R.id.tv_send).performClick();
    }

    private Intent assertStarted(Class<?> activityClass) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(activityClass.getName(), started.getComponent().getClassName());
        return started;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // Idles first so pending binds are done; findViewHolderForAdapterPosition returns null for
        // rows that are not bound.
        idle();
        return comments.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void waitForRows(int rows) throws Exception {
        NewsTestSupport.waitForRows(comments, rows);
    }

    private static void idle() {
        NewsTestSupport.idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        NewsTestSupport.waitFor(condition);
    }
}
