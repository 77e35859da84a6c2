/*
 * For each upstream value, uses the selector's matches test to pick one of its two mappings,
 * subscribes a forwarder to the resulting observable, and lets upstream errors through unchanged.
 */
package com.car.plugin.main.question.brand.rx.operator;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.Subscriber;

class SwitchSubscriber<T, R> extends Subscriber<T>  {

    final OperatorSwitch<T,R> operator;

    final Subscriber child;
    SwitchSubscriber(OperatorSwitch<T,R> operator, Subscriber<?> parent, Subscriber child) {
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
            // 判断
            if (operator.selector.matches(value)) {
                further = operator.selector.mapFalse(value);
            }else{
                further = operator.selector.mapTrue(value);
            }
            //订阅
            further.subscribe(new SwitchInnerSubscriber(this));
        } catch (Throwable e) {
            // A throw from matches, from either mapping, from subscribing or from synchronous
            // delivery lands here and reaches the child as code -1 with the exception message.
            child.onError(-1, e.getMessage());
        }
    }
}
