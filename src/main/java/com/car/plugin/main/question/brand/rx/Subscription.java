/*
 * Marker type with no methods; subscribe returns the subscriber itself as one.
 */
package com.car.plugin.main.question.brand.rx;

public interface Subscription {
}
