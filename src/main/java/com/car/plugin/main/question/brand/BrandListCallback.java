/*
 * Final subscriber of loadBrands. It passes a non-null list to the DataCallback. It reports any
 * pipeline error, or a null list, as onError with code 0 and an empty message, so the original
 * code and text are dropped.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.Subscriber;

final class BrandListCallback extends Subscriber<BrandList> {
    final DataCallback callback;

    BrandListCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String info) {
        callback.onError(0, "");
    }

    @Override
    public void onNext(BrandList brandList) {
        if (brandList == null) {
            callback.onError(0, "");
        } else {
            callback.onSuccess(brandList);
        }
    }
}
