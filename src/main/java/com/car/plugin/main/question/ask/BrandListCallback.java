/*
 * Receives a brand list from a data request, stores it on the presenter and refills the edit form;
 * a failure is only logged and leaves the form as it was.
 */
package com.car.plugin.main.question.ask;

import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;

class BrandListCallback implements DataCallback<BrandList> {
    final AskPresenterImpl presenter;

    BrandListCallback(AskPresenterImpl askPresenter) {
        presenter = askPresenter;
    }

    @Override
    public void onSuccess(BrandList brandList) {
        // Brands are saved before fillEditForm so the form can use the list that just arrived.
        presenter.saveBrands(brandList);
        presenter.fillEditForm();
    }

    @Override
    public void onError(int i, String s) {
        Log.e("[CAR][QA][ASK]", "[CAR][QA][ASK]:" + s);
    }
}
