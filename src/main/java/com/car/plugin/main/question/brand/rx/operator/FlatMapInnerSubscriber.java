/*
 * Subscribes to each inner observable a flat-map produces and passes every value and error
 * straight on to the flat-map's downstream subscriber; it starts with its own fresh subscription
 * list.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Subscriber;

class FlatMapInnerSubscriber<T, R> extends Subscriber<T> {

    final FlatMapSubscriber<T,R> parent;

    FlatMapInnerSubscriber(FlatMapSubscriber<T, R> parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onError(int e, String msg) {
        parent.child.onError(e, msg);
    }

    @Override
    public void onNext(T value) {
        parent.child.onNext(value);
    }
}
