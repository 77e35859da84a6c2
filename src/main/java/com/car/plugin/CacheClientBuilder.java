/*
 * Configures a shared OkHttp client with a 100 MiB (104,857,600-byte) disk cache in the app's
 * external cache directory, a response-rewriting network interceptor and an offline interceptor.
 */
package com.car.plugin;

import com.cmcm.library.network.OffLineInterceptor;
import com.cmcm.library.network.OkHttpClientMgr;
import com.cmcm.library.network.RewriteResponseInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

final class CacheClientBuilder implements OkHttpClientMgr.ClientBuilder {
    @Override
    public void buildClient(OkHttpClient.Builder builder) {
        // Without an external cache directory the client gets no disk cache but still gets both
        // interceptors.
        if (MainPluginApp.app.getExternalCacheDir() != null) {
            builder.cache(new Cache(MainPluginApp.app.getExternalCacheDir(), 100 * 1024 * 1024));
        }
        builder.addNetworkInterceptor(new RewriteResponseInterceptor());
        builder.addInterceptor(new OffLineInterceptor(MainPluginApp.app));
    }
}
