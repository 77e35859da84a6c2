/*
 * Ties an OkHttp client, obtained from OkHttpClientMgr with argument 2, to a WebView. cancelAll
 * drops both references and cancels every Call held in its list.
 */
package com.car.plugin.main.news.session;

import android.webkit.WebView;

import com.cmcm.library.network.OkHttpClientMgr;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class WebRequestCanceller {

    private final List<Call> calls = new ArrayList<>();

    private OkHttpClient client;

    private WebView webView;

    public WebRequestCanceller(WebView webView) {
        this.webView = webView;
        client = OkHttpClientMgr.getIns().getClient(2);
    }

    public void cancelAll() {
        webView = null;
        client = null;
        // The list stays locked while its calls are cancelled and it is emptied, so no other code
        // holding the same lock can change it mid-loop.
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

}
