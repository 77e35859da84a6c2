/*
 * Forwards a tap on an ArticleItem's content container to the presenter's
 * openArticleDetailFromComments, passing the container's context and the item's article as read at
 * tap time.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;

class ArticleContentClickListener implements  View.OnClickListener {
    final ArticleItem item;

    ArticleContentClickListener(ArticleItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.getPresenter().openArticleDetailFromComments(item.contentContainer.getContext(), item.article);
    }
}
