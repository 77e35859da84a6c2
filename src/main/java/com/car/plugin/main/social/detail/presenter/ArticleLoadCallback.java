/*
 * Completes loadArticle: success replaces and redraws the presenter's article, and both outcomes
 * hide the loading indicator that loadArticle showed.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.data.bean.Article;

class ArticleLoadCallback implements DataCallback<Article> {
    final DetailPresenterImpl presenter;

    ArticleLoadCallback(DetailPresenterImpl paramPresenterImpl) {
        this.presenter = paramPresenterImpl;
    }

    @Override
    public void onSuccess(Article article) {
        article.transformArticle2VideoType();
        // Must run before the assignment below, because it compares the article the presenter
        // still holds with the fresh one to record like or comment changes in the activity result.
        presenter.syncArticleChanges(article);
        presenter.article = article;
        presenter.renderArticle();
        presenter.updateLikesView();
        presenter.getView().hideLoading();
    }

    @Override
    public void onError(int i, String s) {
        presenter.getView().hideLoading();
    }
}
