/*
 * Switches the activity's loading area to the content on success or to the default error view on
 * failure; filling the list is left to BrandListLoadCallback.
 */
package com.car.plugin.main.question.brand.ui;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;

class BrandListCallback implements DataCallback<BrandList> {

    final BrandActivity activity;

    BrandListCallback(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BrandList data) {
        activity.stateView.showContent();
    }

    @Override
    public void onError(int code, String msg) {
        activity.stateView.showDefaultError();
    }
}
