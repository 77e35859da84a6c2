/*
 * Callback for the follow request sent by followBrands; both success and error are ignored, so
 * failures are not reported.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.data.callback.DataCallback;

class BrandPresenterCallback implements DataCallback<Void> {
    final BrandPresenter presenter;

    BrandPresenterCallback(BrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }

    @Override
    public void onError(int code, String message) {
    }
}
