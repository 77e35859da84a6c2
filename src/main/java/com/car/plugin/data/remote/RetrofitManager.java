/*
 * Process-wide Retrofit setup. Its single instance turns interfaces such as ServiceApi into HTTP
 * clients that share one Gson and one OkHttp client.
 */
package com.car.plugin.data.remote;

import com.car.plugin.data.util.DateTypeAdapter;
import com.car.plugin.data.util.VoidTypeAdapter;
import com.cmcm.library.network.OkHttpClientMgr;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private Retrofit retrofit;

    RetrofitManager() {
        // Custom adapters parse dates and Void payloads, such as those in Result<Void>, instead of
        // Gson's defaults.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(Void.class, new VoidTypeAdapter())
                .create();

        // The base URL ends with a slash, which Retrofit requires, and relative paths such as
        // account/login are appended under its path.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.carplugin.example/auto/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(OkHttpClientMgr.getIns().getClient(1))
                .build();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.instance;
    }

    public <T> T createService(final Class<T> service){
        return retrofit.create(service);
    }
}
