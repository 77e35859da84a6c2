/*
 * Callback used by fetchBrands that ignores success and error alike, so the fetched list is not
 * passed on from here.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;

class NoopBrandCallback implements DataCallback<BrandList> {
    final BrandPresenter presenter;

    NoopBrandCallback(BrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BrandList brandList) {
    }

    @Override
    public void onError(int code, String message) {
    }
}
