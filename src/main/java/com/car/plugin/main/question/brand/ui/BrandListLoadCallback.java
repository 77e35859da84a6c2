/*
 * Wraps an optional outer callback for a brand-list load, notifying it first and then, on success,
 * handing the brand list to the owning list view.
 */
package com.car.plugin.main.question.brand.ui;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;

class BrandListLoadCallback implements DataCallback<BrandList> {

    final DataCallback callback;
    final BrandListView owner;

    BrandListLoadCallback(BrandListView owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BrandList data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
        // A null result or a null list leaves the view's earlier brands in place, even though the
        // outer callback has already reported success.
        if (data != null && data.getBrands() != null) {
            owner.setBrands(data.getBrands());
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
