/*
 * Shows the car selection web page in a WebView and passes the car list that the page returns to
 * the presenter. CarWebViewClient either reveals the WebView once the page finishes or shows the
 * LoadingHelper error view, whose retry reloads the page through ReloadCallback. Page script
 * reaches CarListBridge, which stores carLists and posts to handler to reveal confirmButton. A
 * click on confirmButton saves the list.
 */
package com.car.plugin.main.news.setting.carauth;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.auth3.LifecycleDispatcher;
import com.car.plugin.main.user.LoadingHelper;
import com.cmcm.library.network.OkHttpClientMgr;

import okhttp3.HttpUrl;

public class CarSelectFragment extends BaseSettingFragment{
    private WebView webView;
    String carLists;
    boolean loadFailed;
    Handler handler;
    LoadingHelper authHelper;

    @Override
    protected String getTitleText() {
        return getString(R.string.car_auth_fragment_title);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_car_select;
    }

    @Override
    protected void initViews(View rootView) {
        bindWebView(rootView);
        confirmButton.setOnClickListener(new ReloadClickListener(this));
        // Loading starts before authHelper exists; the WebViewClient callbacks that use it arrive
        // later on the main thread, after initViews returns.
        loadHomeUrl();

        // CarListBridge posts to handler, so it must exist before the page calls setCarLists.
        handler = new Handler();
        authHelper = new LoadingHelper(getActivity(), webView, new ReloadCallback(this));
        authHelper.showLoading();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView.onResume and onPause exist from API 11, hence the SDK check; the null check
        // covers calls after onDestroy.
        if (webView != null && Build.VERSION.SDK_INT > 10) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling webView after destroy makes loadUrl and showWebView do nothing if a retry or
        // page callback arrives later.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // Drops any CarListShowTask still queued, so it cannot touch confirmButton after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
        // The CarAuthFragment found through LifecycleDispatcher has its onResume invoked directly;
        // nothing happens if none is found.
        Fragment fragment = LifecycleDispatcher.getInstance().findByClass(CarAuthFragment.class);
        if (fragment != null) {
            fragment.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null && Build.VERSION.SDK_INT > 10) {
            webView.onPause();
        }
    }

    final void loadHomeUrl() {
        loadUrl(OkHttpClientMgr.redirect(HttpUrl.parse("https://carcms.example/web/carChoose/index.html")).toString());
    }

    private void loadUrl(String url) {
        if (webView != null) {
            // Every load starts hidden with loadFailed cleared, so onPageFinished reveals the
            // WebView unless onReceivedError fires first.
            webView.setVisibility(View.INVISIBLE);
            loadFailed = false;
            webView.loadUrl(url);
        }
    }

    final void showWebView() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    private void bindWebView(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.setting_car_select_webview);
        configureWebView(webView);
    }

    private void configureWebView(WebView webView) {

        WebSettings webSetting = webView.getSettings();

        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAppCachePath(presenter.getAppCachePath());

        webSetting.setGeolocationDatabasePath(presenter.getGeolocationDatabasePath());
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(true);
        try {
            webSetting.setJavaScriptEnabled(true);
        } catch (NullPointerException npe) {

        }

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setSupportMultipleWindows(false);
        // Pages that declare no charset are decoded as GBK.
        webSetting.setDefaultTextEncodingName("GBK");
        webSetting.setMinimumFontSize(8);
        webSetting.setMinimumLogicalFontSize(8);
        webSetting.setDefaultFontSize(16);
        webSetting.setDefaultFixedFontSize(13);
        webSetting.setSaveFormData(true);

        webSetting.setLoadsImagesAutomatically(true);

        // setTextZoom exists from API 14; 100 keeps page text at its unscaled size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSetting.setTextZoom(100);
        }

        webView.setWebChromeClient(new CarWebChromeClient());

        if (Build.VERSION.SDK_INT >= 19) {
            // This setting is static, so it turns off remote debugging for every WebView in the
            // process.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // Page script sees this object as jsInterface; on API 17 and up only methods marked
        // @JavascriptInterface, here setCarLists, are callable.
        webView.addJavascriptInterface(new CarListBridge(this, this), "jsInterface");
        webView.setDownloadListener(new CarDownloadListener(this));
        webView.setWebViewClient(new CarWebViewClient(this));
    }

}
