/*
 * Shows another user's profile on the detail screen once loaded; any failure switches the view to
 * its load error. UserDetailPresenterImpl.loadOtherPersonInfo creates one per request.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.DataCallback;

class OtherPersonDetailCallback implements DataCallback<OtherPersonInfo> {
    final UserDetailPresenterImpl presenter;

    OtherPersonDetailCallback(UserDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OtherPersonInfo data) {
        presenter.view.showOtherPersonInfo(data);
    }

    @Override
    public void onError(int code, String msg) {
        presenter.view.showLoadError();
    }
}
