/*
 * Bridges a repository DataCallback to an rx Subscriber for account-info changes, passing on both
 * the success value and the error details.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AccountUid;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.brand.rx.Subscriber;

class ModifyAccountCallback implements DataCallback<AccountUid> {
    final ModifyAccountCall task;
    final Subscriber callback;

    ModifyAccountCallback(ModifyAccountCall task, Subscriber callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccountUid data) {
        // Success becomes a single onNext. No completion call is made here.
        callback.onNext(data);
    }

    @Override
    public void onError(int status, String message) {
        // The status code and message are passed to the subscriber unchanged.
        callback.onError(status, message);
    }
}
