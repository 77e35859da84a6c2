/*
 * Binds an article as a title plus cover image. initView looks up the views once and attaches one
 * listener to the container and another to the text. bind fills those views for each article. The
 * two listener classes read this item's presenter and article only when tapped, so they act on
 * whichever article was bound last.
 */
package com.car.plugin.main.social.timeline.article;

import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

/**
 * 文章
 */
public class ArticleItem extends BaseArticleBinder {
	private TextView      contentText;//内容文本
	private ImageView     coverImage;
	/**
	 * Package-visible so ArticleContentClickListener can reach its context; bind also shows or
	 * hides it based on the cover URL.
	 */
	View contentContainer;

	public ArticleItem(TimelineActions presenter) {
		super(presenter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.social_article_item_article;
	}

	@Override
	@CallSuper
	protected void initView(View convertView) {
		coverImage = (ImageView) convertView.findViewById(R.id.image);
		contentText = (TextView) convertView.findViewById(R.id.content);
		contentContainer = convertView.findViewById(R.id.article_content_container);
		contentContainer.setOnClickListener(new ArticleContentClickListener(this));
		contentText.setOnClickListener(new ArticleTextClickListener(this));
	}

	@Override
	public void bind(Article article) {
		super.bind(article);
		// Shows the title, not the content; the other item binders here pass getContent to
		// bindText.
		bindText(contentText, article.getTitle());
		// load image
		if (!TextUtils.isEmpty(article .getCover_url())) {
			Glide.with(coverImage.getContext()).load(article.getCover_url()).centerCrop().into(coverImage);
			contentContainer.setVisibility(View.VISIBLE);
		} else {
			// With a null or empty cover URL the whole container is hidden, not just the image, so
			// its click target goes away too.
			contentContainer.setVisibility(View.GONE);
		}
	}

}
