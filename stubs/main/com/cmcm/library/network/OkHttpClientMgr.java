// Stand-in for the maker's network library (not served): OkHttp clients by number. Where the
// system property "carplugin.server" gives an origin (e.g. http://127.0.0.1:8080), every request
// of these clients goes to that origin with its own path.
package com.cmcm.library.network;

import android.util.SparseArray;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpClientMgr {
    public static final String SERVER_PROPERTY = "carplugin.server";
    private static final OkHttpClientMgr ins = new OkHttpClientMgr();
    private final SparseArray<OkHttpClient> clients = new SparseArray<OkHttpClient>();

    public interface ClientBuilder {
        void buildClient(OkHttpClient.Builder builder);
    }

    public static OkHttpClientMgr getIns() {
        return ins;
    }

    public synchronized void initClient(int id, ClientBuilder clientBuilder) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url())).build());
            }
        });
        clientBuilder.buildClient(builder);
        clients.put(id, builder.build());
    }

    /** The client of that number, or a plain one where none was set up. */
    public synchronized OkHttpClient getClient(int id) {
        if (clients.get(id) == null) {
            initClient(id, new ClientBuilder() {
                @Override
                public void buildClient(OkHttpClient.Builder builder) {
                }
            });
        }
        return clients.get(id);
    }

    /** The URL at the origin of the "carplugin.server" property, where it is set. */
    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl origin = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (origin == null) {
            return url;
        }
        return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }
}
