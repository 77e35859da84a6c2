/*
 * Handles brand data loaded for the brand popup. A non-null list is saved on the presenter and
 * shown in the popup, while a null list or an error closes the popup.
 */
package com.car.plugin.main.question.ask;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.ask.view.BrandPopupHelper;
import com.car.plugin.main.question.bean.BrandList;

class BrandLoadHandler implements DataCallback<BrandList> {
    final AskPresenterImpl presenter;
    final BrandPopupHelper callback;

    BrandLoadHandler(AskPresenterImpl askPresenter, BrandPopupHelper brandPopupHelper) {
        presenter = askPresenter;
        callback = brandPopupHelper;
    }

    @Override
    public void onSuccess(BrandList brandList) {
        if (brandList == null) {
            callback.dismiss();
        } else {
            // The picker is shown and the list saved before show, which reads presenter.brands
            // after saveBrands has run rather than using brandList directly.
            presenter.getView().showBrandPicker();
            presenter.saveBrands(brandList);
            callback.show(presenter.brands);
        }
    }

    @Override
    public void onError(int i, String s) {
        callback.dismiss();
    }
}
