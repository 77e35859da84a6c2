/*
 * Receives the full article that showArticle requests when the passed article has no content. On
 * success it stores and displays the article. On failure it shows the error view. Both happen only
 * when the presenter's scene is 2, and in that scene each path also sends an ErrorReport with
 * scene 1.
 */
package com.car.plugin.main.news.detail;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.report.ErrorReport;

class ArticleLoadCallback implements DataCallback<Article> {
    final ContentPresenter presenter;

    ArticleLoadCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Article article) {
        presenter.checkArticle(article);
        presenter.article = article;
        presenter.displayArticle(article);

        if (presenter.scene == 2) {
            new ErrorReport()
                    .setScene(1)
                    .setErrorCode(8)
                    .report();
        }
    }

    @Override
    public void onError(int error, String msg) {
        if (presenter.scene == 2) {
            int errno;
            // Error -1 maps to code 5, 404 maps to 4, and anything else maps to 6; for example,
            // error 500 is reported as 6.
            if (error == -1) {
                errno = 5;
            } else if (error == 404) {
                errno = 4;
            } else {
                errno = 6;
            }

            new ErrorReport()
                    .setScene(1)
                    .setErrorCode(errno)
                    .report();

            presenter.view.showError();
        }
    }
}
