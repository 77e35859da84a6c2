/*
 * Once personal info loads after an account change, this stores it in LoginManager and then calls
 * the view's submit. Errors are dropped without any notice.
 */
package com.car.plugin.main.news.setting.presenter;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.news.session.LoginManager;

class PersonalInfoSaveCallback implements DataCallback<PersonalInfo> {

    final AccountSettingPresenter presenter;

    PersonalInfoSaveCallback(AccountSettingPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onSuccess(PersonalInfo response) {

        LoginManager.getInstance().updatePersonalInfo(response);

        presenter.view.submit();

    }

    @Override
    public void onError(int errorCode, String error) {

    }

}
