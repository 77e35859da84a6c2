/*
 * Opens the detail screen for whatever article the holder is bound to when it is tapped. A holder
 * not yet bound does nothing.
 */
package com.car.plugin.main.social.timeline.adapter;

import android.view.View;

import com.car.plugin.main.social.data.bean.Article;

class ArticleClickListener implements View.OnClickListener {
    final ArticleViewHolder viewHolder;

    ArticleClickListener(ArticleViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        Article article = viewHolder.article;
        // The article is read at click time, so a recycled holder opens its current item.
        if (article != null) {
            viewHolder.getPresenter().openArticleDetailFromList(v.getContext(), article);
        }
    }
}
