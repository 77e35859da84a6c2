/*
 * Shows the uploading layout with its own button text and cannot be dismissed.
 */
package com.car.plugin.main.news.setting.auth;

import android.content.Context;

import com.car.plugin.main.R;

public class UploadingAuthState extends BaseAuthState {

    @Override
    int getLayoutId() {
        return R.layout.auth_content_uploading;
    }

    @Override
    public String getButtonText(Context context) {
        return context.getString(R.string.commit_uploading);
    }

    @Override
    public boolean isDismissible() {
        return false;
    }
}
