/*
 * Shows an article's content text with a cover image and a play overlay. initView finds the views,
 * and only the text gets a click listener, which opens comments. bind fills the text and loads the
 * cover, showing or hiding the cover and overlay together based on the cover URL.
 */
package com.car.plugin.main.social.timeline.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

// 视频
public class VideoItem extends BaseArticleBinder {
    private TextView contentText;//内容文本
    private ImageView coverImage;
    /**
     * Overlay view whose visibility is set alongside coverImage in both branches of bind.
     */
    private ImageView mediaPlay;

    public VideoItem(TimelineActions presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_article_item_video;
    }

    @Override
    protected void initView(View convertView) {
        coverImage = (ImageView) convertView.findViewById(R.id.image);
        contentText = (TextView) convertView.findViewById(R.id.content);
        mediaPlay = (ImageView) convertView.findViewById(R.id.media_play);
        contentText.setOnClickListener(new VideoClickListener(this));
    }

    @Override
    public void bind(Article article) {
        super.bind(article);
        // A null article leaves every view unchanged.
        if (article != null) {

            bindText(contentText, article.getContent());
            // load image
            String    url   = article.getCover_url();
            if (TextUtils.isEmpty(url)) {
                // With no cover URL the play overlay is hidden too, so the overlay never shows
                // without a cover.
                coverImage.setVisibility(View.GONE);
                mediaPlay.setVisibility(View.GONE);
            } else {
                // The cover is center-cropped into the view; its visibility is set after the load
                // starts.
                Glide.with(coverImage.getContext()).load(url).centerCrop().into(coverImage);
                coverImage.setVisibility(View.VISIBLE);
                mediaPlay.setVisibility(View.VISIBLE);
            }
        }
    }

}
