/*
 * Bridges a repository brand load to a subscriber. Success forwards the list, possibly null, to
 * onNext, and errors pass their code and message to onError unchanged. No completion signal is
 * sent.
 */
package com.car.plugin.main.question.brand.source;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.Subscriber;

class BrandFetchCallback implements DataCallback<BrandList> {
    final BrandListOnSubscribe owner;
    final Subscriber subscriber;

    BrandFetchCallback(BrandListOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(BrandList list) {
        subscriber.onNext(list);
    }

    @Override
    public void onError(int code, String message) {
        subscriber.onError(code, message);
    }
}
