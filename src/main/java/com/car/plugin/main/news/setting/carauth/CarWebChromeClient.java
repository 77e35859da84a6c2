/*
 * Web chrome client for the car selection WebView; it grants a fixed database quota and leaves
 * window creation and progress to the default WebChromeClient behaviour.
 */
package com.car.plugin.main.news.setting.carauth;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class CarWebChromeClient extends WebChromeClient {
    CarWebChromeClient() {

    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
       // Always grants 1024*1024 = 1,048,576 bytes, whatever estimatedSize the page asks for.
       quotaUpdater.updateQuota(1024*1024);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
