/*
 * Forwards article binding to an ArticleDetailHeader built over the activity's views: bind fills
 * only the header fields, and bindWithContent also loads the article body.
 */
package com.car.plugin.main.social.detail.presenter;

import android.app.Activity;

import com.car.plugin.main.social.data.bean.Article;

public class ArticleDetailController {
    private ArticleDetailHeader header;

    public ArticleDetailController(Activity activity) {
        header = new ArticleDetailHeader(activity);
    }

    public void bind(Article article) {
        header.bind(article);
    }

    public void bindWithContent(Article article) {
        header.bindWithContent(article);
    }
}
