/*
 * Callable that runs one count update against the manager's store and returns an empty Result; any
 * exception thrown by the update propagates out of call.
 */
package com.car.plugin.data.local.db;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.remote.Result;

import java.util.concurrent.Callable;

class SaveArticleTask implements Callable {
    final ArticleDbManager manager;
    final Article article;


    SaveArticleTask(ArticleDbManager manager, Article article) {
        this.manager = manager;
        this.article = article;
    }

    @Override
    public Object call() throws Exception {
        return saveArticle();
    }

    public Result<Void> saveArticle() throws Exception {
        manager.store.updateArticle(article);
        return new Result<Void>();
    }
}
