/*
 * Applies the operator's mapper to each upstream value and passes the result on; errors go through
 * unchanged.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Subscriber;

class MapSubscriber<T, R> extends Subscriber<T> {

    final OperatorMap<T, R> operator;

    final Subscriber child;
    MapSubscriber(OperatorMap<T, R> operator, Subscriber<?> parent, Subscriber child) {
        super(parent);
        this.operator = operator;
        this.child = child;
    }

    @Override
    public void onError(int e, String msg) {
        child.onError(e, msg);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T value) {
        try {
            // Example: with mapper s -> s.length(), "abc" reaches the child as 3. Any throw here,
            // including one from the child's onNext, becomes code -1 with the message.
            R call = operator.mapper.call(value);
            child.onNext(call);
        } catch (Throwable e) {
            child.onError(-1, e.getMessage());
        }
    }
}
