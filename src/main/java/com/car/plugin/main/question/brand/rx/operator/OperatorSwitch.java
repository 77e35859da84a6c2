/*
 * Switch stage: holds the conditional selector and gives each downstream subscriber a
 * SwitchSubscriber, which subscribes to the observable the selector yields for each value.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Operator;
import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.question.brand.rx.function.ConditionalFunc;

public class OperatorSwitch<T, R> implements Operator<R, T> {

    final ConditionalFunc<? super T, ? extends Observable<R>> selector;

    public OperatorSwitch(ConditionalFunc<? super T, ? extends Observable<R>> selector) {
        this.selector = selector;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super R> cl) {

        // cl is both parent and child, so the wrapper shares cl's subscription list.
        Subscriber<T> parent = new SwitchSubscriber<T, R>(this, cl, cl);

        return parent;

    }
}
