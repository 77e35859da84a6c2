/*
 * Web view that shows a news article inside a local HTML template. Each attach installs the chrome
 * client and settings, a "news" JavaScript interface, the template from assets, the web view
 * client and a WebRequestCanceller. showArticle stores the title and content, then calls the
 * page's setArticle function with the content as an escaped string literal. Detaching calls the
 * page's cleanContent, removes the "news" interface and cancels requests through the canceller.
 * onTouchEvent returns false without calling super, so NoScrollWebView's touch tracking and
 * WebView touch handling are skipped.
 */
package com.car.plugin.main.news.detail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.car.plugin.main.news.session.WebRequestCanceller;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class NewsDetailWebView extends NoScrollWebView {
    static final String TAG;

    private WebRequestCanceller detailBridge;

    boolean pageLoaded;
    String articleTitle;
    String articleContent;

    private final String templateFile;
    private final String imageTitleId;

    public NewsDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.templateFile = "onews__template.html";
        this.imageTitleId = "imgTitle_img";
        this.pageLoaded = false;
        this.detailBridge = null;
    }

    /**
     * Runs setArticle in whatever page is loaded at the time; it does not wait for the template to
     * finish loading.
     */
    public void showArticle(String article, String title) {
        this.articleTitle = title;
        this.articleContent = article;
        Log.d(TAG, "showArticle!");
        this.setTemplateArticle(this.articleContent);
    }

    /**
     * Setup runs on every attach, so reattaching rebuilds the interface, clients and canceller and
     * reloads the template.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.initWebView();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Errors from cleanContent are swallowed, so the interface is still removed and
            // requests are still cancelled.
            this.loadUrl("javascript:cleanContent()");
        } catch (Exception ignored) {
        }

        this.removeJavascriptInterface("news");
        if(this.detailBridge != null) {
            this.detailBridge.cancelAll();
        }

    }

    private void initWebView() {
        try {
            this.setChromeClient();
            this.configureSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if(Build.VERSION.SDK_INT > 19) {
        }

        this.disableAccessibilityInjector();
        // The name "news" must match the one removed in onDetachedFromWindow.
        this.addJavascriptInterface(new NewsDetailJsInterface(this), "news");
        this.loadUrl(this.getDetailTemplate());
        this.setWebViewClient(new NewsDetailWebViewClient(this));
        this.detailBridge = new WebRequestCanceller(this);
    }

    /**
     * JavaScript is needed for setArticle, cleanContent and the "news" interface; text defaults to
     * UTF-8; zoom gestures are on while the zoom buttons are hidden on API 11 and up; universal
     * access from file URLs is denied on API 17 and up.
     */
    private void configureSettings() {
        WebSettings settings = this.getSettings();
        if(settings != null) {
            String userAgent = settings.getUserAgentString();
            settings.setUserAgentString(userAgent);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            if(Build.VERSION.SDK_INT >= 17) {
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            if(Build.VERSION.SDK_INT >= 11) {
                settings.setDisplayZoomControls(false);
            }
        }
    }


    private void setChromeClient() {
        this.setWebChromeClient(new NewsDetailWebChromeClient(this));
    }

    // On API 17 the WebView's accessibility injector is switched off through reflection.
    private void disableAccessibilityInjector() {
        if(android.os.Build.VERSION.SDK_INT == 17) {
            try {
                Object provider = WebView.class.getMethod("getWebViewProvider", new Class[0]).invoke(this, new Object[0]);
                Method getAccessibilityInjectorMethod = provider.getClass().getDeclaredMethod("getAccessibilityInjector", new Class[0]);
                getAccessibilityInjectorMethod.setAccessible(true);
                Object accessibilityInjector = getAccessibilityInjectorMethod.invoke(provider, new Object[0]);
                getAccessibilityInjectorMethod.setAccessible(false);
                Field field = accessibilityInjector.getClass().getDeclaredField("mAccessibilityManager");
                field.setAccessible(true);
                Object accessibilityManager = field.get(accessibilityInjector);
                field.setAccessible(false);
                Field isEnable = accessibilityManager.getClass().getDeclaredField("mIsEnabled");
                isEnable.setAccessible(true);
                isEnable.set(accessibilityManager, Boolean.valueOf(false));
                isEnable.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getDetailTemplate() {
        return String.format("file:///android_asset/%s", "onews__template.html");
    }

    final void setTemplateArticle(String article) {
        try {
            // The content goes inside single quotes, so escapeJsString must escape every quote and
            // line break, or the script would break.
            this.loadUrl("javascript:setArticle(\'" + escapeJsString(article) + "\')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for(int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch(c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if(c < 0x20 || c == '\u2028' || c == '\u2029' || c == '%' || c == '<' || c == '>' || c == '&') {
                        sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    static {
        TAG = NewsDetailWebView.class.getSimpleName();
    }


}
