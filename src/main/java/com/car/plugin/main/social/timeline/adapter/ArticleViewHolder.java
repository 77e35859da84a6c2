/*
 * A list row that hands rendering to an ArticleBinder chosen by view type and keeps the bound
 * article for ArticleClickListener. A full bind also reports an exposure through the presenter. A
 * payload bind only updates the article and forwards the payloads.
 */
package com.car.plugin.main.social.timeline.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineBasePresenter;
import com.car.plugin.mvp.adapter.BaseViewHolder;

import java.util.List;

public class ArticleViewHolder extends BaseViewHolder<Article, TimelineBasePresenter>{
    private ArticleBinder binder;
    /**
     * Package-visible so ArticleClickListener can read the current item when tapped.
     */
    Article article;

    public ArticleViewHolder(View itemView, ArticleBinder binder) {
        super(itemView);
        this.binder = binder;
        itemView.setOnClickListener(new ArticleClickListener(this));
    }

    @Override
    public void bind(@Nullable Article item) {
        super.bind(item);
        article = item;
        binder.bind(item);
        // Exposure is reported only on full binds, not on partial payload updates.
        getPresenter().reportExposure(item);
    }

    @Override
    public void bindWithPayloads(@Nullable Article item, @NonNull List payloads) {
        super.bindWithPayloads(item, payloads);
        // The field is set before forwarding so a click during the partial update opens the new
        // article.
        article = item;
        binder.bindWithPayloads(article, payloads);
    }

}
