/*
 * Builds a small reactive chain. An observable holds only the action run on subscribe, and each
 * operator method returns a new observable that lifts an operator over this one. Nothing executes
 * until subscribe, and each subscribe runs the whole chain again.
 */
package com.car.plugin.main.question.brand.rx;

import com.car.plugin.main.question.brand.rx.function.ConditionalFunc;
import com.car.plugin.main.question.brand.rx.function.Func1;
import com.car.plugin.main.question.brand.rx.operator.OperatorFlatMap;
import com.car.plugin.main.question.brand.rx.operator.OperatorMap;
import com.car.plugin.main.question.brand.rx.operator.OperatorSwitch;

public class Observable<T>{
    final OnSubscribe<T> onSubscribe;
    protected Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public static <T> Observable<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable<T>( onSubscribe);
    }


    /**
     * The new stage's subscribe action wraps the incoming subscriber with the operator and then
     * subscribes the wrapper to this observable.
     */
    public <R> Observable<R> lift(final Operator<? extends R,? super T> operator) {
        return create(new LiftOnSubscribe<T, R>(this, operator));
    }

    public final <R> Observable<R> map(Func1<? super T, ? extends R> func) {
        return lift(new OperatorMap<T, R>(func));
    }

    public Observable<T> transform(Func1<T, T> func){
        return lift(new OperatorMap<T, T>(func));
    }

    public final <R> Observable<R> flatMap(Func1<? super T, ? extends Observable<? extends R>> func) {
        return lift(new OperatorFlatMap<>(func));
    }

    public <R> Observable<R> switchIf(ConditionalFunc<T, Observable<R>>  selector) {
        return lift(new OperatorSwitch<T, R>(selector));
    }

    /**
     * 注册
     */
    public Subscription subscribe(Subscriber<? super T> subscriber){
        // onStart runs before the subscribe action, which may deliver values synchronously.
        subscriber.onStart();
        onSubscribe.call(subscriber);
        return subscriber;
    }

}
