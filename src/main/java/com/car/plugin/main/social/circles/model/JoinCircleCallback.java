/*
 * Result handler for the automatic join request. Success and failure both emit null, so a failed
 * join never stops the list from loading.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.brand.rx.Subscriber;

class JoinCircleCallback implements DataCallback<Void> {
    final JoinCircleSource source;
    final Subscriber subscriber;

    JoinCircleCallback(JoinCircleSource source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(Void data) {
        subscriber.onNext(data);
    }

    @Override
    public void onError(int code, String message) {
        subscriber.onNext(null);
    }
}
