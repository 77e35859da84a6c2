package com.car.plugin.main.news.setting.presenter;

import android.util.Log;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;

class PersonalInfoCallback implements DataCallback<PersonalInfo> {

    final UserCenterPresenter presenter;

    PersonalInfoCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PersonalInfo data) {
        if(!presenter.destroyed) {
            presenter.view.onSaveResult(true, data);
        }
    }

    @Override
    public void onError(int err, String msg) {
        if(!presenter.destroyed){
            Log.d("UserCenterPresenter", "requestPersonalInfo onError err: " + err + " msg: " + msg);
            presenter.view.onSaveResult(true, null);
        }
    }
}
