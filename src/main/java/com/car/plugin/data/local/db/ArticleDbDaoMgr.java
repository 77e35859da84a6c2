/*
 * Keeps one process-wide manager that holds an ArticleDbDao and a local paging cursor, and runs
 * database reads and writes through AsyncLoadDataTask rather than on the caller's thread. init
 * must run before either async method, because both use mArticleDao. Each load returns up to 8
 * articles whose Id is below the cursor, then moves the cursor to the smallest Id returned.
 * resetLocalArticlesCursor starts paging again from the newest rows.
 */
package com.car.plugin.data.local.db;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Articles;
import com.car.plugin.data.remote.Result;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.util.AsyncLoadDataTask;

import java.util.List;
import java.util.concurrent.Callable;

public class ArticleDbDaoMgr {
    private static  final int ARTICLES_PAGE_COUNT = 8;


    /**
     * 单例内部类.
     */
    private static final class Inner {
        /**
         * Holder idiom: the JVM creates the instance the first time getIns touches Inner, with no
         * explicit locking.
         */
        private static final ArticleDbDaoMgr mIns = new ArticleDbDaoMgr();
    }

    private ArticleDbDao mArticleDao = null;

    public static ArticleDbDaoMgr getIns() {
        return Inner.mIns;
    }

    /**
     * Only the first context is used; later calls leave the existing DAO in place.
     */
    public void init(Context context){
        if (mArticleDao == null){
            mArticleDao = new ArticleDbDao(context);
        }
    }

    /**
     * 异步加载相关咨询.
     * @param callback 返回
     */
    public void asyncLoadArticles(@NonNull final LoadDataCallback<Articles> callback) {
        new AsyncLoadDataTask<>(callback).execute(new Callable<Result<Articles>>() {
            @Override
            public Result<Articles> call() throws Exception {
                // Locks the same monitor as the synchronized resetLocalArticlesCursor, so a reset
                // cannot fall between reading the cursor and advancing it.
                synchronized (ArticleDbDaoMgr.this) {
                List<Article> articles = mArticleDao.queryArticles(
                        mCurArticleId, ARTICLES_PAGE_COUNT);
                Result<Articles> result;
                // Status -2 reports an exhausted page, and the cursor is not moved, so repeated
                // loads return the same empty result until the cursor is reset.
                if (articles.isEmpty()) {
                    result = new Result<>(-2,
                            "Local db No Enough Data!",
                            null);
                } else {
                    // Rows come in descending Id order, so the last one holds the smallest Id. For
                    // example, Ids 20 down to 13 set the cursor to 13, and the next page starts at
                    // 12.
                    mCurArticleId = articles.get(articles.size() - 1).getId();
                    Log.d("ArticleDbDaoMgr", "call: Cur min ArticleId:" + mCurArticleId);
                    Articles articleList = new Articles(articles);
                    result = new Result<>(0, articleList);
                }
                return result;
                }
            }
        });
    }

    /**
     * 异步插入或者更新或者Articles.
     *
     * @param articles 更新数据
     */
    public void asyncInsertOrUpdateArticles(@NonNull final Articles articles) {
        new AsyncLoadDataTask<Void>().execute(new Callable<Result<Void>>() {
            @Override
            public Result<Void> call() throws Exception {
                List<Article> articleList = articles.getArticles();
                // Articles are upserted one by one with no transaction and outside the manager
                // lock, so earlier articles are already written if a later one fails.
                for (Article article : articleList) {
                    mArticleDao.insertOrUpdate(article);
                }
                return new Result<>();
            }
        });
    }

    /**
     * 当前本地分页游标(已加载的最小Id).
     */
    private long mCurArticleId = Long.MAX_VALUE;

    /**
     * 重置游标到第一页.
     */
    public synchronized void resetLocalArticlesCursor() {
        // Long.MAX_VALUE is above every Id, so the next load begins with the highest Ids.
        mCurArticleId = Long.MAX_VALUE;
    }

}
