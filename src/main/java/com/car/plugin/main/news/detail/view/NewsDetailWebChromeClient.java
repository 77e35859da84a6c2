/*
 * WebChromeClient bound to a NewsDetailWebView whose two overrides only delegate to the
 * superclass, so JS alerts and progress changes get the platform's default handling.
 */
package com.car.plugin.main.news.detail.view;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailWebChromeClient extends WebChromeClient {
    /**
     * Stored for access to the view; neither override reads it.
     */
    final NewsDetailWebView webView;

    NewsDetailWebChromeClient(NewsDetailWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
