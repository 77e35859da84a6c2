/*
 * Abstract view contract for the user home: show a loaded profile, or show a load error.
 */
package com.car.plugin.main.social.userhome;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.mvp.BaseView;

public abstract class UserHomeView extends BaseView<UserHomePresenterBase> {
    public abstract void showUserInfo(OtherPersonInfo info);
    public abstract void showLoadError();
}
