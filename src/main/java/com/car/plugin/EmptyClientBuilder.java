/*
 * Client builder that leaves the OkHttp builder unchanged, so the client keeps OkHttp defaults.
 */
package com.car.plugin;

import com.cmcm.library.network.OkHttpClientMgr;

import okhttp3.OkHttpClient;

final class EmptyClientBuilder implements OkHttpClientMgr.ClientBuilder {
    @Override
    public void buildClient(OkHttpClient.Builder builder) {

    }
}
