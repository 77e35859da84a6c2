package com.car.plugin.main.news.setting.carauth;

import android.webkit.JavascriptInterface;

/**
 * Entry point for page script. Its method runs on a WebView thread, not the main thread.
 */
public class CarListBridge {
    final CarSelectFragment fragment;

    public CarListBridge(CarSelectFragment carSelectFragment, CarSelectFragment fragment) {
        this.fragment = carSelectFragment;
    }

    @JavascriptInterface
    public void setCarLists(String carLists) {
        fragment.carLists = carLists;
        // The button change is posted to handler so it happens on the thread that created the
        // handler.
        fragment.handler.post(new CarListShowTask(this));
    }
}
