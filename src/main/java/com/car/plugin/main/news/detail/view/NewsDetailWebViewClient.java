/*
 * WebViewClient that marks its NewsDetailWebView as loaded when a page finishes, then pushes any
 * pending article content into the page template.
 */
package com.car.plugin.main.news.detail.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient {
    final NewsDetailWebView webView;

    NewsDetailWebViewClient(NewsDetailWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Set before the content check, so it becomes true even when articleContent is null or
        // empty.
        this.webView.pageLoaded = true;
        // Null and empty content both skip setTemplateArticle.
        if (this.webView.articleContent != null && !this.webView.articleContent.isEmpty()) {
            this.webView.setTemplateArticle(this.webView.articleContent);
        }
    }
}
