/*
 * Maps a downstream subscriber of R to the upstream subscriber of T that feeds it.
 */
package com.car.plugin.main.question.brand.rx;

import com.car.plugin.main.question.brand.rx.function.Func1;

public interface Operator<R, T> extends Func1<Subscriber<? super R>, Subscriber<? super T>> {
}
