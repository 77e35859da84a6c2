/*
 * Shows an article whose video is not ready: its content text, if any, and a status line. bind
 * hides the text when the content is null or empty and picks the status string from the article's
 * status. Taps on the text open comments through VideoProcessingClickListener.
 */
package com.car.plugin.main.social.timeline.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

/**
 * 视频处理中
 */
public class VideoProcessingItem extends BaseArticleBinder {
    private TextView contentText;//内容文本
    private TextView processingText;//文件处理

    public VideoProcessingItem(TimelineActions presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_article_item_video_processing;
    }

    @Override
    protected void initView(View convertView) {
        contentText = (TextView) convertView.findViewById(R.id.content);
        processingText = (TextView) convertView.findViewById(R.id.video_processing);
        contentText.setOnClickListener(new VideoProcessingClickListener(this));
    }

    @Override
    public void bind(Article article) {
        super.bind(article);
        // A null article leaves both views untouched.
        if (article != null) {
            if (TextUtils.isEmpty(article.getContent())) {
                // Null or empty content hides the text view; otherwise it is shown with the raw
                // content, without going through bindText.
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(article.getContent());
            }
            //如果是视频处理中
            if (article.getStatus() == Article.STATUS_CLAWING) {
                // Only STATUS_CLAWING gets the in-progress string; every other status value gets
                // the failed string.
                processingText.setText(R.string.video_processing);// 处理中
            } else {
                processingText.setText(R.string.video_process_failed);
            }
        }
    }

}
