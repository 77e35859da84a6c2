/*
 * Shows a car-model chooser web page in a WebView and hands the user's choice to the settings
 * presenter. The page reports its selection through the JavaScript bridge registered as
 * jsInterface, which stores the raw string and reveals the title confirm button; tapping that
 * button saves the string with setCarTypeBean and goes back. While the page loads, a LoadingHelper
 * shows a loading view, then either the content or a retry view depending on whether the
 * WebViewClient saw an error. On destroy the WebView is torn down and SettingCarAuthFragment's
 * onResume is called so it reloads its cached fields.
 */
package com.car.plugin.setting.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.car.plugin.main.R;
import com.car.plugin.setting.manager.SettingFragmentManager;
import com.car.plugin.user.LoadingHelper;

public class SettingCarSelectFragment extends SettingBaseFragment {
    private LoadingHelper mLoadingHelper;
    private WebView mWebView;
    private Handler mHandler;
    private String mSelectData;
    private boolean mLoadFailed;

    @Override
    protected String getSettingTitle() {
        return getString(R.string.car_auth_fragment_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_car_select;
    }

    @Override
    protected void init(View view) {
        initView(view);
        mSettingTitleComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSelectData is null until the page calls setCarLists, and this button only
                // becomes visible after that call.
                mSettingPresenter.setCarTypeBean(mSelectData);
                mSettingTitleComfirm.setVisibility(View.GONE);
                doBackAction();
            }
        });

        // loadUrl returns before the page loads, so the WebViewClient callbacks that use
        // mLoadingHelper arrive after it is assigned below. mHandler likewise exists before page
        // scripts can reach the bridge.
        loadCarTypePage();
        mHandler = new Handler();
        mLoadingHelper = new LoadingHelper(getContext(), mWebView, new LoadingHelper.OnClickRetryListener() {
            @Override
            public void onClickRetry() {
                loadCarTypePage();
            }
        });
        mLoadingHelper.showLoadingView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView.onResume and onPause exist only from API 11, hence the SDK_INT > 10 checks here
        // and in onPause.
        if (mWebView != null && Build.VERSION.SDK_INT > 10) {
            mWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        // Calling onResume directly makes the car auth fragment, if the manager still holds it,
        // refill its fields from cache, including the car type just saved by the confirm button.
        Fragment fragment = SettingFragmentManager.getInstance().getFragment(SettingCarAuthFragment.class);
        if (fragment != null) {
            fragment.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null && Build.VERSION.SDK_INT > 10) {
            mWebView.onPause();
        }
    }

    private void loadCarTypePage() {
        String url = "https://203.0.113.185/autogeek/carChoose/";
        loadPage(url);
    }

    private void loadPage(String url) {
        if (mWebView != null) {
            // Each attempt, retries included, hides the view and clears mLoadFailed, so an earlier
            // error does not block showing the new page.
            mWebView.setVisibility(View.INVISIBLE);
            mLoadFailed = false;
            mWebView.loadUrl(url);
        }
    }

    private void showWebView() {
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {

        mWebView = (WebView) view.findViewById(R.id.setting_car_select_webview);
        webviewSetting(mWebView);
    }

    private void webviewSetting(WebView webView) {

        WebSettings settings = webView.getSettings();

        // 支持 Cache
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(mSettingPresenter.getAppCachePath());
        settings.setGeolocationDatabasePath(mSettingPresenter.getGeolocationDatabasePath());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 使用自适应屏幕的网页样式
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true); // 设置缩放
        // 页面加载时，允许JS
        try {
            // A NullPointerException from this call is swallowed, and the remaining settings are
            // still applied.
            settings.setJavaScriptEnabled(true);
        } catch (NullPointerException e) {
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁止其他窗口打开此URL，统一到当前窗口打开
        settings.setSupportMultipleWindows(false);

        settings.setDefaultTextEncodingName("GBK");
        settings.setMinimumFontSize(8);
        settings.setMinimumLogicalFontSize(8);
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);
        settings.setSaveFormData(true);

        settings.setLoadsImagesAutomatically(true);
        
        if (android.os.Build.VERSION.SDK_INT >= 14) {
        	settings.setTextZoom(100);
        }

        webView.setWebChromeClient(new SettingWebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // Page scripts see this object as window.jsInterface; on API 17 and later only methods
        // carrying the JavascriptInterface annotation, here setCarLists, are callable.
        webView.addJavascriptInterface(new JavascriptInterface(this), "jsInterface");

        // 使用下载功能
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                // Downloads are not handled inside the WebView; the URL is passed to whatever app
                // handles ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webView.setWebViewClient(new SettingWebViewClient());
    }

    public class JavascriptInterface {
        public JavascriptInterface(SettingCarSelectFragment settingCarSelectFragment) {
        }

        @android.webkit.JavascriptInterface
        public void setCarLists(String data) {
            mSelectData = data;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSettingTitleComfirm.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private class SettingWebViewClient extends WebViewClient {

        public SettingWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also fires after a failed load, so this check keeps the retry view
            // shown by onReceivedError from being replaced by the content.
            if (mLoadFailed) {
                return;
            }
            mLoadingHelper.showContentView();
            // think all resource has been loaded
            showWebView();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mLoadFailed = true;
            mLoadingHelper.showRetryView();
        }
    }

    private static class SettingWebChromeClient extends WebChromeClient {

        public SettingWebChromeClient() {
            super();
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Every quota request gets the same fixed size, whatever the page's estimated or total
            // usage.
            quotaUpdater.updateQuota(1048576); // 1MB
        };

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
