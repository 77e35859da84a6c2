/*
 * Declares the personal info view, which extends Presentable. It shows, clears and updates a
 * PersonalInfo, reports progress and shows toast messages by resource id.
 */
package com.car.plugin.main.news.setting;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.mvp.Presentable;

public interface PersonalInfoView extends Presentable {

    void setPersonalInfo(PersonalInfo infoBean);

    void clearInfo();

    void setProgress(int result);

    void updatePersonalInfo(PersonalInfo infoBean);

    void showToast(int message);

}
