/*
 * Reports the result of one auth step: either a success value or a failure with no detail.
 */
package com.car.plugin.main.news.setting.auth3;

public interface AuthCallback<T> {
    void onSuccess(T apiResult);

    void onFailure();
}
