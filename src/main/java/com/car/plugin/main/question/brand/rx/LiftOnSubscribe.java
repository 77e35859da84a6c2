/*
 * Connects an operator into a chain. When a subscriber arrives, the operator wraps it in an
 * upstream subscriber, which is started and then handed to the parent observable's subscribe
 * action, so subscription travels from the last stage back toward the source.
 */
package com.car.plugin.main.question.brand.rx;

class LiftOnSubscribe<T, R> implements OnSubscribe<R> {
    final Observable<T> parent;
    final Operator<? extends R, ? super T> operator;

    LiftOnSubscribe(Observable<T> parent,
                    Operator<? extends R, ? super T> operator) {
        this.parent = parent;
        this.operator = operator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Subscriber<? super R> o) {
        // The unchecked cast only narrows the wildcard; the same subscriber object is passed on.
        Subscriber<R> child = (Subscriber<R>)o;
        subscribeOperator(child);
    }

    @SuppressWarnings("unchecked")
    public void subscribeOperator(Subscriber subscriber){
        Subscriber<? super T> st = operator.call(subscriber);
        st.onStart();
        parent.onSubscribe.call(st);
    }
}
