/*
 * Stores the loaded personal info on the manager, then passes the result to the caller's callback
 * for fetch.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;

class PersonalInfoForwardCallback implements DataCallback<PersonalInfo> {
    final PersonalInfoManager manager;
    final DataCallback callback;

    PersonalInfoForwardCallback(PersonalInfoManager manager, DataCallback c) {
        this.manager = manager;
        callback = c;
    }

    @Override
    public void onSuccess(PersonalInfo data) {
        // The cache is updated before forwarding, so a callback that calls getInfo() already sees
        // the new data.
        manager.info = data;
        callback.onSuccess(data);
    }

    @Override
    public void onError(int status, String message) {
        callback.onError(status, message);
    }
}
