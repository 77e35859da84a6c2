/*
 * Contract for an authentication state: its numeric code, its content view, the commit button's
 * text and enabled flag, and a pop-up for a given auth type.
 */
package com.car.plugin.setting.auth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.car.plugin.setting.SettingContract;

public interface IAuthState {

    int getState();

    View getAuthStateShowView(Context context);

    String getCommitBtnText(Context context);

    void showExpertCurrentProcessPop(Context context, @NonNull SettingContract.ISettingView iSettingView, int authType);

    boolean getCommitBtnEnabled();

}
