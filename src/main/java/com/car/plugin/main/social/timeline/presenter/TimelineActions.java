package com.car.plugin.main.social.timeline.presenter;

import android.content.Context;

import com.car.plugin.main.social.data.bean.Article;

/**
 * Item actions of the timeline, implemented by TimelinePresenter. source is passed to reports and
 * to the detail screen.
 */
public interface TimelineActions {

    void shareArticle(Article article);

    void deleteArticle(Article article);

    void likeArticle(Article article);

    void openArticleDetail(Article article, Context context);


    void openAuthorProfile(Article article, Context context);

    void openImagePreview(Context context, Article article, int position);

    void openCircle(Article article, Context context);

    void openArticleDetailFromList(Context context, Article article);

    void openArticleDetailFromComments(Context context, Article article);

    void setSource(byte source);

    byte getSource();

    void reportExposure(Article article);

    void openComments(Article article);
}
