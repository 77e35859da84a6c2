/*
 * Adapts the data layer's callback to a PersonalInfoListener. On success, it stores the result in
 * the model's personalInfo before notifying, so the model's comment getters already return the new
 * values inside onLoaded. Errors are passed through unchanged.
 */
package com.car.plugin.main.news.setting.info;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;

class PersonalInfoCallback implements DataCallback<PersonalInfo> {

    final AuthInfoModel outer;

    final PersonalInfoListener callback;

    PersonalInfoCallback(AuthInfoModel model, PersonalInfoListener listener) {

        outer = model;

        callback = listener;

    }

    @Override
    public void onSuccess(PersonalInfo certification) {

        outer.personalInfo = certification;

        callback.onLoaded(outer.personalInfo);

    }

    @Override
    public void onError(int errorCode, String error) {

        callback.onError(errorCode, error);

    }

}
