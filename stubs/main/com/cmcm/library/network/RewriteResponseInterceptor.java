// Stand-in for the maker's network library (not served): lets the cache keep GET responses for a
// minute whatever the server's caching headers say.
package com.cmcm.library.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RewriteResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=60")
                .build();
    }
}
