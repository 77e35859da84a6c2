/*
 * Adapts a Retrofit callback to DataCallback: a body with status 0 delivers its data, any other
 * status or a missing body becomes onError, and a network failure becomes onError with -1.
 */
package com.car.plugin.data.callback;

import com.car.plugin.data.remote.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback<T> implements Callback<Result<T>> {

    private DataCallback<T> listener;

    public ResultCallback(DataCallback<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        Result<T> result = response.body();
        if (result != null) {
            if (result.getStatus() == 0) {
                if (listener != null) {
                    listener.onSuccess(result.getData());
                }
            } else {
                if (listener != null) {
                    listener.onError(result.getStatus(), result.getMsg());
                }
            }
        } else {
            // A null body, as Retrofit gives for non-2xx responses, is reported as status -1 with
            // an empty message.
            if (listener != null) {
                listener.onError(-1, "");
            }
        }
    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        // Error text stays empty when no throwable is given.
        String error = "";
        if (t != null) {
            error = t.getMessage();
        }
        if (listener != null) {
            listener.onError(-1, error);
        }
    }
}
