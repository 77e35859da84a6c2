/*
 * Runs a request on an AsyncTask worker thread and hands its Result to a DataCallback on
 * completion: the untyped params are copied into a Callable array, only the first callable runs,
 * and any exception it throws is wrapped into an error Result.
 */
package com.car.plugin.data.util;

import android.os.AsyncTask;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.remote.Result;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class AsyncRequestTask<T> extends AsyncTask {
    private DataCallback<T> callback;

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf throws ArrayStoreException if any param is not a Callable.
        Callable<Result<T>>[] calls = params == null ? null : Arrays.copyOf(params, params.length, Callable[].class);
        return runRequest(calls);
    }

    @Override
    protected void onPostExecute(final Object result) {
        deliverResult((Result<T>) result);
    }

    @SafeVarargs
    protected final Result<T> runRequest(Callable<Result<T>>... calls) {
        if (calls == null || calls.length == 0) {
            throw new IllegalArgumentException("Illegal Argument");
        }

        Result<T> result = null;
        try {
            result = calls[0].call();
        } catch (Exception e) {
            e.printStackTrace();
            result = new Result<T>(e);
        }
        return result;
    }

    /**
     * Status 0 counts as success; with a null callback the result is discarded.
     */
    protected void deliverResult(final Result<T> result) {
        if (callback != null) {
            if (result.getStatus() == 0) {
                callback.onSuccess(result.getData());
            } else {
                callback.onError(result.getStatus(), result.getMsg());
            }
        }
    }
}
