/*
 * The action an observable runs once per subscribe, given the subscribing subscriber.
 */
package com.car.plugin.main.question.brand.rx;

import com.car.plugin.main.question.brand.rx.function.Action1;

public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {
}
