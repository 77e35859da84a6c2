/*
 * View contract for the other-user screen; OtherPersonInfoCallback calls showOtherPersonInfo with
 * each loaded profile.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.mvp.Attachable;

public interface OtherPersonInfoView extends Attachable<ListPresenter> {
    void showOtherPersonInfo(OtherPersonInfo info);
}
