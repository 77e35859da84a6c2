/*
 * Receives values and failures; a failure carries an integer code and a message, and there is no
 * completion signal.
 */
package com.car.plugin.main.question.brand.rx;

public interface Observer<T> {
    void onNext(T value);
    void onError(int code, String msg);
}
