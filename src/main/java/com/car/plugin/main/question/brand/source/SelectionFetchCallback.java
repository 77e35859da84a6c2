/*
 * Completes a followed-brands request. On success it stores the list as selected brands in the
 * owner's model and emits that model, so the pipeline shares one mutated instance. Errors go
 * straight to onError.
 */
package com.car.plugin.main.question.brand.source;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.Subscriber;

class SelectionFetchCallback implements DataCallback<BrandList> {
    final SelectionRemoteOnSubscribe owner;
    final Subscriber subscriber;

    SelectionFetchCallback(SelectionRemoteOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(BrandList brands) {
        owner.model.setSelectedBrands(brands);
        subscriber.onNext(owner.model);
    }

    @Override
    public void onError(int code, String message) {
        subscriber.onError(code, message);
    }
}
