/*
 * Decorates an article callback so each successfully loaded article is also saved through the
 * repository's local source; errors pass straight through.
 */
package com.car.plugin.data.callback;

import com.car.plugin.data.bean.Article;

class ArticleCallbackWrapper implements DataCallback<Article> {

    final CarRepository repository;
    final DataCallback delegate;

    ArticleCallbackWrapper(CarRepository repository, DataCallback delegate) {
        this.repository = repository;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Article data) {
        // The caller is notified before the local save runs.
        delegate.onSuccess(data);

        //下面添加save至local内容。
        repository.local.saveArticle(data);
    }

    @Override
    public void onError(int status, String errorMsg) {
        delegate.onError(status, errorMsg);
    }
}
