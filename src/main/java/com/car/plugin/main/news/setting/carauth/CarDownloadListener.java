package com.car.plugin.main.news.setting.carauth;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the car-choice page to whatever app views the URL.
 */
class CarDownloadListener implements DownloadListener {
    final CarSelectFragment fragment;

    CarDownloadListener(CarSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
