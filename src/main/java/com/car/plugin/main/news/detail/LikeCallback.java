package com.car.plugin.main.news.detail;

import android.util.Log;

import com.car.plugin.data.callback.DataCallback;

/**
 * Only logs. likeArticle has already updated the article and the view before the reply arrives.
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
    }
}
