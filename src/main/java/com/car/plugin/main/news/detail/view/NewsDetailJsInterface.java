/*
 * Bridge object whose @JavascriptInterface methods page script can call for a NewsDetailWebView.
 * getArticle returns the view's articleTitle field. The two image setters have empty bodies, and
 * the remaining methods only write a debug log line tagged with NewsDetailWebView.TAG.
 */
package com.car.plugin.main.news.detail.view;

import android.util.Log;
import android.webkit.JavascriptInterface;

public final class NewsDetailJsInterface {
    final NewsDetailWebView webView;

    public NewsDetailJsInterface(NewsDetailWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void setImgbyVolley(String imageUrl, String imageTag) {
    }

    @JavascriptInterface
    public void setImgbyVolleyCache(String imageUrl, String imageTag) {
    }

    @JavascriptInterface
    public String getArticle() {
        // Returns the title field, not articleContent.
        return this.webView.articleTitle;
    }

    @JavascriptInterface
    public void openOriginal() {
        Log.d(NewsDetailWebView.TAG, "openOriginal");
    }

    @JavascriptInterface
    public void goRelatedNews(String url) {
        // The url is only logged; no navigation happens here.
        Log.d(NewsDetailWebView.TAG, "goRelatedNews:" + url);
    }

    @JavascriptInterface
    public void setWebViewHeight(int height) {
        Log.d(NewsDetailWebView.TAG, "setWebViewHeight:" + height);
    }

    @JavascriptInterface
    public void onAdClicked() {
        Log.d(NewsDetailWebView.TAG, "onAdClicked");
    }
}
