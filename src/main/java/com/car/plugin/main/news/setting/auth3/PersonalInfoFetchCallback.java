/*
 * Stores the loaded personal info on the manager for a refresh call that has no caller callback.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;

class PersonalInfoFetchCallback implements DataCallback<PersonalInfo> {
    final PersonalInfoManager manager;

    PersonalInfoFetchCallback(PersonalInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(PersonalInfo data) {
        manager.info = data;
    }

    /**
     * Errors are ignored, so the manager keeps whatever info it held before.
     */
    @Override
    public void onError(int status, String message) {
    }
}
