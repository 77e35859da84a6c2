/*
 * Receives the saved avatar image from the host's image picker and shows it through the host.
 */
package com.car.plugin.main.news.setting.auth3;

import android.graphics.Bitmap;

import com.car.plugin.common.ImageSaveCallback;

import java.io.File;

class HeadImageCallback implements ImageSaveCallback {
    final UserInfoPanel panel;

    HeadImageCallback(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSaved(File oldFile, Bitmap bitmap) {
        // A null bitmap is ignored, so the host's current side photo stays as it is.
        if (bitmap != null) {
            panel.settingsHost.setSidePhoto(bitmap);
        }
    }
}
