/*
 * Emits the stored value, null included, with a single onNext on each call and signals nothing
 * else.
 */
package com.car.plugin.main.question.brand.source;

import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;

final class JustOnSubscribe<T> implements OnSubscribe<T> {
    final T t;

    JustOnSubscribe(T t) {
        this.t = t;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        subscriber.onNext(t);
    }
}
