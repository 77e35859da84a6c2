/*
 * Shows an article's image grid and content text. initView wires the grid's item clicks to
 * GridImageListener and the text's clicks to PicContentClickListener. bind hands the image URL
 * list to the grid and the content to bindText.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;
import com.car.plugin.main.social.timeline.view.GridImageView;

/**
 * 图片
 */
public class PicItem extends BaseArticleBinder {

	/**
	 * Package-visible so GridImageListener can take its context when opening the preview.
	 */
	GridImageView gridImageView;

	private TextView contentText;

	public PicItem(TimelineActions presenter) {
		super(presenter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.social_article_item_pic;
	}

	@Override
	protected void initView(View convertView) {
		gridImageView = (GridImageView) convertView.findViewById(R.id.gridImageView);
		contentText = (TextView) convertView.findViewById(R.id.content);
		gridImageView.setListener(new GridImageListener(this));
		contentText.setOnClickListener(new PicContentClickListener(this));
	}

	@Override
	public void bind(Article article) {
		super.bind(article);
		// A null article skips both updates, leaving the grid and text as the last bind left them.
		if (article != null) {

			gridImageView.setData(article.getImage_urls());

			bindText(contentText, article.getContent());
		}
	}

}
