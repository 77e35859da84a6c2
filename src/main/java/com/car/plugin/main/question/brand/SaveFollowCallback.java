/*
 * On success, writes the server's followed brands to the followed-brands file (code 5), which also
 * marks selection as shown; errors are ignored and leave the file untouched.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.source.BrandFileStore;

class SaveFollowCallback implements DataCallback<BrandList> {
    final BrandPresenter presenter;

    SaveFollowCallback(BrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BrandList brandList) {
        BrandFileStore.save(brandList, 5);
    }

    @Override
    public void onError(int code, String message) {
    }
}
