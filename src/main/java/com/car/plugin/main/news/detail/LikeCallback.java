package com.car.plugin.main.news.detail;

import android.util.Log;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.callback.DataCallback;

import java.util.List;

/**
 * likeArticle has already updated the article and the view before the reply arrives; an error
 * undoes that so the like can be tried again.
 */
class LikeCallback implements DataCallback<Void> {
    final ContentPresenter presenter;

    LikeCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void json) {
        Log.d("ContentPresenter", "onSuccess!");
    }

    @Override
    public void onError(int error, String msg) {
        Log.d("ContentPresenter", "onError! Error:" + error + " MSG:" + msg);
        Article article = presenter.article;
        article.setIs_like(0);
        article.setNum_like(article.getNum_like() - 1);
        // likeArticle put the current user first.
        List<Article.LikedUsers> likedUsers = article.getLiked_users();
        if (likedUsers != null && !likedUsers.isEmpty()) {
            likedUsers.remove(0);
        }
        presenter.view.updateArticle(article);
    }
}
