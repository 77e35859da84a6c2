/*
 * Uploading state with code 5: it shows the uploading layout, labels the commit button with the
 * uploading string and reports the button as disabled, while keeping the base no-op pop-up.
 */
package com.car.plugin.setting.auth;

import android.content.Context;

import com.car.plugin.main.R;

public class AuthStateUploading extends AuthStateBase {
    @Override
    public int getState() {
        return 5;
    }

    @Override
    int getAuthStateShowViewId() {
        return R.layout.auth_content_uploading;
    }

    @Override
    public String getCommitBtnText(Context context) {
        return context.getString(R.string.commit_uploading);
    }

    @Override
    public boolean getCommitBtnEnabled() {
        return false;
    }


}
