/*
 * Owns the open article database and one DAO session, and merges new like and comment counts into
 * articles already saved under the same article id.
 */
package com.car.plugin.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.car.plugin.data.bean.Article;

import java.util.List;

class ArticleStore {

    private SQLiteDatabase database = null;
    private ArticleDaoMaster daoMaster = null;
    private ArticleDaoSession daoSession = null;

    public ArticleStore(Context context) {

        // Getting the writable database runs onCreate or onUpgrade first, so the master and the
        // session below are built on the current schema.
        ArticleOpenHelper helper = new ArticleOpenHelper(context, "articles-db", null);
        database = helper.getWritableDatabase();
        daoMaster = new ArticleDaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    private ArticleDao getArticleDao() {
        return daoSession.getArticleDao();
    }

    public void updateArticle(Article article) {
        List<Article> articles = queryArticles(article);
        if(articles == null || articles.isEmpty()){
            //之前没有存储就不用操作了
            return;
        }

        // Each matching row takes only the liked users and the two counts. For example, a row
        // stored with num_like 3 and an incoming article with 5 ends with 5, and its other columns
        // stay unchanged.
        for(Article a : articles){
            //更新数量
            a.setLiked_users(article.getLiked_users());
            a.setNum_comment(article.getNum_comment());
            a.setNum_like(article.getNum_like());
            getArticleDao().update(a);
        }
    }

    public List<Article> queryArticles(Article article) {
        return getArticleDao().queryBuilder().where(ArticleDao.Properties.Article_id.eq(article.getArticle_id())).build().list();
    }
}
