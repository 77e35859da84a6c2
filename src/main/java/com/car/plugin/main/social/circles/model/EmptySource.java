/*
 * Emits one null value on subscribe, with no completion or error call.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;

final class EmptySource implements OnSubscribe<Void> {
    @Override
    public void call(Subscriber<? super Void> subscriber) {
        subscriber.onNext(null);
    }
}
