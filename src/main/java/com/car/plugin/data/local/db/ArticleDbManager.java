/*
 * Process-wide holder of the ArticleStore. init opens the database once, and saveArticle queues a
 * SaveArticleTask that updates stored rows through that store.
 */
package com.car.plugin.data.local.db;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.util.AsyncRequestTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ArticleDbManager {
    ArticleStore store = null;
    private Map<String, Long> lastSaveTimes = new HashMap<String, Long>();

    public static ArticleDbManager getInstance() {
        return ArticleDbManagerHolder.instance;
    }

    public void init(Context mCtx) {
        if (store == null) {
            store = new ArticleStore(mCtx);
        }

    }


    //更新文章点赞和评论数量
    public void saveArticle(@NonNull Article article) {

        // init must have run before this task executes, since SaveArticleTask reads the store
        // field directly and the field stays null until then.
        new AsyncRequestTask<>().execute(new Callable[]{new SaveArticleTask(this, article)});

    }

}
