/*
 * Routes the result of UserHomePresenter.loadUserInfo to the presenter's view. Success hands the
 * profile to showUserInfo, and any error shows the generic load error, dropping the code and
 * message.
 */
package com.car.plugin.main.social.userhome;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.DataCallback;

class PersonInfoCallback implements DataCallback<OtherPersonInfo> {
    final UserHomePresenter presenter;

    PersonInfoCallback(UserHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OtherPersonInfo result) {
        presenter.homeView.showUserInfo(result);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.homeView.showLoadError();
    }
}
