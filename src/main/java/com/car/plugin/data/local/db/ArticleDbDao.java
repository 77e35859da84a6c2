/*
 * Wraps a greenDAO session over one writable SQLite database of Article rows. The constructor
 * opens the database and builds the session, and every later call reuses that session. Reads page
 * backwards through rows by the local primary key Id. Writes match incoming articles on
 * article_id, so an article that arrives again updates its stored row instead of adding a second
 * one.
 */
package com.car.plugin.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.car.plugin.data.bean.Article;

import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Article数据表 DAO封装.
 */
class ArticleDbDao {

    /**
     * 数据库实例.
     */
    private SQLiteDatabase mDatabase = null;
    /**
     * DaoMaster.
     */
    private DaoMaster mDaoMaster = null;
    /**
     * DaoSession.
     */
    private DaoSession mDaoSession = null;

    /**
     * Opens the database file "articles-db" through DevOpenHelper, which creates it when absent,
     * and builds the single session that getArticleDao serves from afterwards.
     */
    public ArticleDbDao(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "articles-db", null);
        mDatabase = helper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDatabase);
        mDaoSession = mDaoMaster.newSession();
    }

    private ArticleDao getArticleDao() {
        return mDaoSession.getArticleDao();
    }

    /**
     * 查询Id小于maxId的Articles, 按Id降序.
     *
     * @param maxId 上限Id(不含)
     * @param limit 最大条数
     * @return  结果
     */
    public List<Article> queryArticles(long maxId, int limit) {
        // Example: maxId Long.MAX_VALUE with limit 8 returns the 8 highest Ids; passing the
        // smallest Id of that page as the next maxId returns the following 8.
        Query<Article> query = getArticleDao()
                .queryBuilder()
                .where(ArticleDao.Properties.Id.lt(maxId))
                .orderDesc(ArticleDao.Properties.Id)
                .limit(limit)
                .build();
        return query.list();
    }

    /**
     * 根据Article Id来插入或者更新Article.
     *
     * @param article Article
     */
    public void insertOrUpdate(Article article) {
        Log.d("ArticleDbDao", "insertOrUpdate: " + article.getArticle_id() + " " + article.getTitle());
        // Looks the article up by article_id, not by the local Id, because an incoming article may
        // not carry the local key yet.
        Article oldArticle = queryArticleByArticleId(article);
        if (oldArticle == null) {
            Log.d("ArticleDbDao", "insert: " + article.getArticle_id() + " " + article.getTitle());
            getArticleDao().insert(article);
        } else {
            Log.d("ArticleDbDao", "Update: " + article.getArticle_id() + " " + article.getTitle());
            // Copies the stored row's primary key onto the incoming object so that update writes
            // over that existing row.
            article.setId(oldArticle.getId());
            getArticleDao().update(article);
        }
    }

    /**
     * 根据article_id查询Article
     *
     * @param article 含article_id的Article
     * @return 本地Article, 不存在时为null
     */
    public Article queryArticleByArticleId(Article article) {
        List<Article> articles = getArticleDao()
                .queryBuilder()
                .where(ArticleDao.Properties.Article_id.eq(article.getArticle_id()))
                .build()
                .list();
        // When several rows share one article_id, only the first one the query returns is used.
        return articles.isEmpty() ? null : articles.get(0);
    }

}
