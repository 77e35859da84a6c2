/*
 * Abstract view that TimelinePresenter drives: list contents, empty or error status, the refresh
 * indicator, toasts, the login prompt, sharing, and activities launched for a result.
 */
package com.car.plugin.main.social.timeline.presenter;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.mvp.BaseView;

import java.util.List;

public abstract class TimelineView extends BaseView<TimelineBasePresenter> {

    public abstract void setRefreshing(boolean isRefreshing);

    public abstract void hideStatus();

    public abstract void showArticles(List<Article> articles);

    public abstract void showStatus(int status);

    public abstract void removeItem(int adapterPosition);

    /**
     * The presenter passes payload 1 after a like and 2 when a detail result carries flag 1.
     */
    public abstract void updateArticleItem(int adapterPosition, Article article, int payload);

    public abstract void promptLogin();

    public abstract void showToast(@StringRes int resId);

    public abstract void shareArticle(Article article);

    /**
     * hasLoadMore false is passed with an empty list to mark a short first page as the end.
     */
    public abstract void appendArticles(List<Article> articles, boolean hasLoadMore);

    public abstract void finishLoadMore();

    public abstract void startActivityForResult(Intent launchIntent, int requestCode);

    public abstract void showLoading();
}
