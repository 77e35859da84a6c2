/*
 * Delivers another user's favorite articles to the detail screen through UserDetailPresenterImpl's
 * view. A null or empty list is skipped without showing anything or an error; a failed request
 * shows the view's load error.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;

import java.util.List;

class FavArticleDetailCallback implements DataCallback<MyFavArticleListCursor> {
    final UserDetailPresenterImpl presenter;

    FavArticleDetailCallback(UserDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MyFavArticleListCursor data) {
        List<Article> articleList = data.getArticles();

        if (articleList == null || articleList.isEmpty()) {
            return;
        }

        presenter.view.showArticles(articleList);
    }

    @Override
    public void onError(int code, String msg) {
        presenter.view.showLoadError();
    }
}
