/*
 * Passes loaded profile info straight to OtherPersonInfoPresenterImpl's view. Errors are dropped
 * without any view update, so a failed load leaves the screen as it was.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.DataCallback;

class OtherPersonInfoCallback implements DataCallback<OtherPersonInfo> {
    final OtherPersonInfoPresenterImpl presenter;

    OtherPersonInfoCallback(OtherPersonInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OtherPersonInfo data) {
        presenter.view.showOtherPersonInfo(data);
    }

    @Override
    public void onError(int code, String msg) {
        // Do nothing
    }
}
