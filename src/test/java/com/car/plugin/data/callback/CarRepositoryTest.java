/*
 * Runs CarRepository against a local ApiServer reached through the carplugin.server property, with
 * the session signed in as u1001 before each test. One test loads article a2001, likes it,
 * comments on it, and reloads it to see each change. The other checks that a 404 and a 401 reach
 * onError with those statuses. Outcome records one callback, and its await turns the main looper
 * until that callback arrives.
 */
package com.car.plugin.data.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CarRepositoryTest {
    private ApiServer server;

    /** Records the one outcome of a call. */
    static class Outcome<T> implements DataCallback<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T data;
        /**
         * Stays 0 on success, so a 0 after await means onSuccess ran; onError stores whatever
         * status it is given.
         */
        int status = 0;

        public void onSuccess(T d) {
            data = d;
            done.countDown();
        }

        public void onError(int s, String msg) {
            status = s;
            done.countDown();
        }

        Outcome<T> await() throws InterruptedException {
            // Idling the main looper lets any callback posted to it run. Each round then waits up
            // to 10 ms, for at most 500 rounds, about five seconds.
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper();
                done.await(10, TimeUnit.MILLISECONDS);
            }
            // Fails the test if no callback arrived in time.
            assertEquals(0, done.getCount());
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("carplugin.server", server.origin());
        MainPluginApp.init(RuntimeEnvironment.getApplication());
        // Requests that need the session take uid and token from here;
        // serverErrorsReachTheErrorPath replaces the token later to get a refusal.
        LoginManager.getInstance().setAccountId("u1001");
        LoginManager.getInstance().setToken("token-u1001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carplugin.server");
    }

    @Test
    public void loadsLikesAndCommentsOnAnArticle() throws Exception {
        CarRepository repository = CarRepository.getInstance();
        Outcome<Article> loaded = new Outcome<>();
        repository.loadArticle("a2001", loaded);
        assertEquals("冬季用车保养指南", loaded.await().data.getTitle());
        // Read from the first reply; the like below is expected to raise this count from 1 to 2
        // and to set isLike on reload.
        assertEquals(1, loaded.data.getNum_like());
        assertEquals("保养", loaded.data.getLabels().get(0).getLabel_name());

        // uid and access_token come from the session through BaseRequest.
        LikeArticleRequest like = new LikeArticleRequest();
        like.setArticle_id("a2001");
        Outcome<Void> liked = new Outcome<>();
        repository.likeArticle(like, liked);
        assertEquals(0, liked.await().status);
        Outcome<Article> reloaded = new Outcome<>();
        repository.loadArticle("a2001", reloaded);
        assertEquals(2, reloaded.await().data.getNum_like());
        assertTrue(reloaded.data.isLike());

        ToSendCommentsRequest comment = new ToSendCommentsRequest();
        comment.setType("article");
        comment.setArticle_id("a2001");
        comment.setContent("轮胎也要换冬季胎");
        Outcome<Comment> sent = new Outcome<>();
        repository.sendComment(comment, sent);
        assertEquals("轮胎也要换冬季胎", sent.await().data.getContent());
        Outcome<Comments> comments = new Outcome<>();
        repository.loadArticleComments(new LoadArticleCommentsRequest(10, "a2001"), comments);
        // The new comment is expected first in the list, with the nickname the test server returns
        // for its author.
        assertEquals("轮胎也要换冬季胎", comments.await().data.getComments().get(0).getContent());
        assertEquals("老司机", comments.data.getComments().get(0).getNickname());
    }

    @Test
    public void serverErrorsReachTheErrorPath() throws Exception {
        Outcome<Article> missing = new Outcome<>();
        CarRepository.getInstance().loadArticle("nope", missing);
        assertEquals(404, missing.await().status);

        // With a token the server does not accept, the like is expected to fail with status 401
        // instead of succeeding.
        LoginManager.getInstance().setToken("stale");
        LikeArticleRequest like = new LikeArticleRequest();
        like.setArticle_id("a2001");
        Outcome<Void> refused = new Outcome<>();
        CarRepository.getInstance().likeArticle(like, refused);
        assertEquals(401, refused.await().status);
    }
}
