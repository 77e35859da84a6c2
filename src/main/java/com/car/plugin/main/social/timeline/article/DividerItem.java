/*
 * Shows a divider row from its layout and has no per-article content. initView keeps no views, and
 * bind only runs the base class binding. It still follows the same constructor and lifecycle as
 * the other BaseArticleBinder subclasses, so it can sit among them in a container.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

/**
 * 分隔符
 */
public class DividerItem extends BaseArticleBinder {

	public DividerItem(TimelineActions presenter) {
		super(presenter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.social_article_item_divider;
	}

	@Override
	protected void initView(View convertView) {

	}

	@Override
	public void bind(Article article) {
		super.bind(article);
	}
}
