/*
 * Opens the article detail screen on click: it starts DetailActivity from the held
 * UserMainPageActivity and passes the held Article as the "extra_article" intent extra.
 */
package com.car.plugin.main.user;

import android.content.Intent;
import android.view.View;

import com.car.plugin.data.bean.Article;
import com.car.plugin.main.news.detail.DetailActivity;

class ArticleClickListener implements View.OnClickListener {
    final UserMainPageActivity activity;
    final Article article;

    ArticleClickListener(UserMainPageActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("extra_article", article);
        activity.startActivity(intent);
    }
}
