/*
 * A test plus two mappings, from which the switch operator picks the observable to subscribe to.
 */
package com.car.plugin.main.question.brand.rx.function;

public interface ConditionalFunc<T,R> {

    R mapTrue(T t);
    R mapFalse(T t);

    boolean matches(T t);
}
