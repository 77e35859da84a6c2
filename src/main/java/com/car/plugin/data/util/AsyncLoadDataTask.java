/*
 * Runs one Callable off the main thread through AsyncTask and hands its Result to a
 * LoadDataCallback on the main thread. The callback is held only through a SoftReference, so if it
 * has been cleared, or none was given, the result is dropped without any notice.
 */
package com.car.plugin.data.util;

import android.os.AsyncTask;

import com.car.plugin.data.remote.Result;
import com.car.plugin.data.source.LoadDataCallback;

import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;

public class AsyncLoadDataTask<T> extends AsyncTask<Callable<Result<T>>, Void, Result<T>> {

    private SoftReference<LoadDataCallback<T>> mCallbackReference;

    public AsyncLoadDataTask() {

    }

    public AsyncLoadDataTask(LoadDataCallback<T> callback) {
        if (callback == null) {
            mCallbackReference = null;
        } else {
            mCallbackReference = new SoftReference<>(callback);
        }
    }

    @SafeVarargs
    @Override
    protected final Result<T> doInBackground(Callable<Result<T>>... callables) {
        if (callables == null || callables.length == 0) {
            throw new IllegalArgumentException("Illegal Argument");
        }

        Result<T> result;
        try {
            // Only the first callable runs, and any exception it throws becomes an error Result
            // instead of escaping.
            result = callables[0].call();
        } catch (Exception e) {
            e.printStackTrace();
            result = new Result<>(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result<T> result) {
        if (mCallbackReference != null) {
            LoadDataCallback<T> callback = mCallbackReference.get();
            if (callback != null) {
                // status 0 means success
                if (result.getStatus() == 0) {
                    callback.onSuccess(result.getData());
                } else {
                    // A nonzero status doubles as the error code passed to onError.
                    callback.onError(result.getStatus(), result.getMsg());
                }
            }
        }
    }
}
