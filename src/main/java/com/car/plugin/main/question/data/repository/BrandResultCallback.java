/*
 * Wraps the caller's callback for the remote followed-brands fetch. On success it first saves the
 * list under key 5 if logged in, or 7 if not, and then forwards it. Errors pass straight through,
 * with no fallback to stored data.
 */
package com.car.plugin.main.question.data.repository;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.source.BrandFileStore;
import com.car.plugin.main.news.session.LoginManager;

class BrandResultCallback implements DataCallback<BrandList> {
    final QuestionRepository repository;
    final DataCallback callback;

    BrandResultCallback(QuestionRepository repository, DataCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BrandList result) {
        if (LoginManager.getInstance().isLoggedIn()) {
            BrandFileStore.save(result, 5);
        } else {
            BrandFileStore.save(result, 7);
        }
        this.callback.onSuccess(result);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        this.callback.onError(errCode, errMsg);
    }
}
