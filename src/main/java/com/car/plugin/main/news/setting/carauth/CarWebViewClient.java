/*
 * Switches CarSelectFragment between its loaded page and its error view.
 */
package com.car.plugin.main.news.setting.carauth;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CarWebViewClient extends WebViewClient {
    final CarSelectFragment fragment;

    CarWebViewClient(CarSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onReceivedError sets loadFailed, so the page stays hidden behind the error view after
        // the failed load finishes.
        if (fragment.loadFailed) {
            return;
        }
        fragment.authHelper.showContent();
        fragment.showWebView();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Cleared again only by the next loadUrl.
        fragment.loadFailed = true;
        fragment.authHelper.showDefaultError();
    }
}
