/*
 * Declares the presenter for the personal info screen, attached to a PersonalInfoView. It loads
 * info, handles load, update and save results, submits info and reacts to tab selection.
 */
package com.car.plugin.main.news.setting;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.mvp.Attachable;

public interface PersonalInfoPresenter extends Attachable<PersonalInfoView> {

    void attachView(PersonalInfoView view);

    void loadInfo();

    void onInfoResult(int status, int resId);

    void onInfoUpdate(int status, int tag);

    void onSaveResult(boolean isSuccessful, PersonalInfo mInfo);

    void submitInfo();

    void onTabSelected(int i);
}
