/*
 * Receives the personal-info response requested after a login; success goes to handlePersonalInfo,
 * which chooses between a success toast and the settings page.
 */
package com.car.plugin.main.news.setting.auth2;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;

class PersonalInfoCallback implements DataCallback<PersonalInfo> {
    final AuthDialog owner;

    PersonalInfoCallback(AuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PersonalInfo result) {
        owner.handlePersonalInfo(result);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The dialog stays open, but with type -1 later clicks report nothing and open no page.
        owner.unregisterUserListener();
        owner.setType(-1);
    }
}
