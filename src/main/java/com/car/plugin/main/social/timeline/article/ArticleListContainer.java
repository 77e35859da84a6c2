/*
 * Stacks several article binders vertically inside one white LinearLayout that is built in code.
 * CompositeBinder handles the children, while this class supplies the container and each child's
 * layout params.
 */
package com.car.plugin.main.social.timeline.article;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.binder.CompositeBinder;

/**
 * 内容容器
 */
public class ArticleListContainer extends CompositeBinder {

	public ArticleListContainer(@NonNull ArticleBinder... binders) {
		super(binders);
	}

	@Override
	protected ViewGroup createContainer(LayoutInflater inflater, ViewGroup parent) {
		// Built in code rather than inflated, so the inflater argument is not used.
		LinearLayout container = new LinearLayout(parent.getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);
		return container;
	}

	@Override
	protected ViewGroup.LayoutParams createLayoutParams(ArticleBinder binder, View view) {
		// Keeps a child's own layout params when it already has some. A view that has none, such
		// as one inflated without a parent, gets MATCH_PARENT width and WRAP_CONTENT height.
		ViewGroup.LayoutParams originLayoutParams = view.getLayoutParams();
		if (originLayoutParams == null) {
			return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return originLayoutParams;
	}
}
