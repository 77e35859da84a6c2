/*
 * Forwards every value and error from the observable chosen for one value to the switch stage's
 * downstream subscriber; it gets a fresh subscription list.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Subscriber;

class SwitchInnerSubscriber<T, R> extends Subscriber<T> {

    final SwitchSubscriber<T,R> parent;

    SwitchInnerSubscriber(SwitchSubscriber<T, R> parent) {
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
