/*
 * Map stage: holds the mapper and, for each subscription, wraps the downstream subscriber in a
 * MapSubscriber.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Operator;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.question.brand.rx.function.Func1;

public final class OperatorMap<T, R> implements Operator<R, T> {

    final Func1<? super T, ? extends R> mapper;

    public OperatorMap(Func1<? super T, ? extends R> mapper) {
        this.mapper = mapper;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super R> child) {

        // child also serves as the parent, so the wrapper and child share one subscription list.
        MapSubscriber<T, R> parent = new MapSubscriber<T, R>(this, child, child);

        // next subscriber
        return parent;
    }
}
