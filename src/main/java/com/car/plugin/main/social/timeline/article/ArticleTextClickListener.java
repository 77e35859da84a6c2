/*
 * Sends a tap on an ArticleItem's text to the presenter's openComments with the item's article as
 * read at tap time.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;

class ArticleTextClickListener implements View.OnClickListener {

	final ArticleItem item;

	ArticleTextClickListener(ArticleItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.getPresenter().openComments(item.article);
	}
}
