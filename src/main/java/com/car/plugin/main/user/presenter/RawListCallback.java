/*
 * Untyped callback built in ListPresenterImpl's constructor: a success payload is cast to List, so
 * anything else throws ClassCastException, and then passed to onDataLoaded; errors pass null.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;

import java.util.List;

class RawListCallback implements DataCallback {
    final ListPresenterImpl presenter;
    RawListCallback(ListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        onListLoaded((List) data);
    }

    public void onListLoaded(List data) {
        presenter.onDataLoaded(data);
    }

    @Override
    public void onError(int code, String msg) {
        presenter.onDataLoaded(null);
    }
}
