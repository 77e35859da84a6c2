/*
 * Receives either the loaded personal info, or an error code with its message.
 */
package com.car.plugin.main.news.setting.info;

import com.car.plugin.data.bean.PersonalInfo;

public interface PersonalInfoListener {

    void onLoaded(PersonalInfo certification);

    void onError(int errorCode, String error);

}
