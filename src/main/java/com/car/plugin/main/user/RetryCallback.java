package com.car.plugin.main.user;

/**
 * Called after the helper has switched back to its loading state.
 */
public interface RetryCallback {
    void onRetry();
}
