/*
 * Receives one request's outcome: the data on success, or a status code and message.
 */
package com.car.plugin.data.callback;

/**
 * 内容请求回调接口
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(int status, String errorMsg);
}
