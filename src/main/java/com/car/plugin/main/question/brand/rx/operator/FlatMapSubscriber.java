/*
 * For each upstream value, asks the mapper for an inner observable and subscribes an inner
 * forwarder to it, so the downstream subscriber receives the inner values directly; upstream
 * errors pass through unchanged.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.Subscriber;

class FlatMapSubscriber<T, R> extends Subscriber<T>  {

    final OperatorFlatMap<T,R> operator;

    final Subscriber child;
    FlatMapSubscriber(OperatorFlatMap<T,R> operator, Subscriber<?> parent, Subscriber child) {
        super(parent);
        this.operator = operator;
        this.child = child;
    }

    @Override
    public void onError(int e, String msg) {
        child.onError(e, msg);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onNext(T value) {
        Observable further;
        try {
            further = operator.mapper.call(value);
            further.subscribe(new FlatMapInnerSubscriber(this));
        } catch (Throwable e) {
            // A throw from the mapper, from subscribing, or from delivery during that subscribe
            // reaches the child as code -1 with the exception message.
            child.onError(-1, e.getMessage());
        }
    }
}
