/*
 * Callback receiving either a loaded value or an error code and message.
 */
package com.car.plugin.data.source;

public interface LoadDataCallback<T> {

    void onSuccess(T t);

    void onError(int errCode, String errMsg);
}
