/*
 * Flat-map stage: holds the mapper and, for each subscription, wraps the downstream subscriber in
 * a FlatMapSubscriber.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.Operator;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.question.brand.rx.function.Func1;

public class OperatorFlatMap<T, R> implements Operator<R, T> {

    final Func1<? super T, ? extends Observable<? extends R>>  mapper;

    public OperatorFlatMap(Func1<? super T, ? extends Observable<? extends R>>  mapper) {
        this.mapper = mapper;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super R> cl) {
        // Passing cl as the parent makes the wrapper share cl's subscription list.
        Subscriber<T> parent = new FlatMapSubscriber<T, R>(this, cl, cl);

        return parent;
    }
}
