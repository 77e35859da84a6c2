/*
 * Declares an empty interface; it has no methods to implement.
 */
package com.car.plugin.main.social.circles.presenter;

public interface CirclesListener {
}
