/*
 * Checks that loading an article through CarRepository updates that article's existing row in
 * articles-db instead of adding a new one. The test inserts a row holding only the id and title
 * through its own DAO session. It starts the load with a callback that ignores the result, polls
 * the table until the comment count changes, and then checks the counts, liked users and title of
 * the single row.
 */
package com.car.plugin.data.local.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.callback.DataCallback;
import com.car.server.ApiServer;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleDbManagerTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("carplugin.server", server.origin());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carplugin.server");
    }

    @Test
    public void loadedArticleCountsAreSavedInArticlesDb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainPluginApp.init(app);
        // A fresh process: the store opens this test's database.
        ArticleDbManager.getInstance().store = null;
        ArticleDbManager.getInstance().init(app);
        // The row the news list keeps for the article.
        ArticleDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "articles-db", null).getWritableDatabase())
                .newSession(IdentityScopeType.None).getArticleDao();
        Article cached = new Article();
        cached.setArticle_id("a2001");
        cached.setTitle("冬季用车保养指南");
        dao.insert(cached);

        CarRepository.getInstance().loadArticle("a2001", new DataCallback<Article>() {
            public void onSuccess(Article data) {
            }

            public void onError(int status, String errorMsg) {
            }
        });
        List<Article> rows = dao.queryBuilder().where(ArticleDao.Properties.Article_id.eq("a2001")).list();
        // The load finishes later, so the row is read again each round, for up to 500 rounds of 10
        // ms. With IdentityScopeType.None each query builds new entities from the database instead
        // of returning cached ones, so the update is seen.
        for (int i = 0; i < 500 && rows.get(0).getNum_comment() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            rows = dao.queryBuilder().where(ArticleDao.Properties.Article_id.eq("a2001")).list();
        }
        // A single row means the saved counts updated the inserted row instead of adding a second
        // row for a2001.
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getNum_comment());
        assertEquals(1, rows.get(0).getNum_like());
        assertEquals("u1002", rows.get(0).getLiked_users().get(0).getUid());
        assertEquals("冬季用车保养指南", rows.get(0).getTitle());
    }
}
