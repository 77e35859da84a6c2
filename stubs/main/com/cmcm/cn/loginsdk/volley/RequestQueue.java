// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: runs requests over OkHttp on
// worker threads and delivers the results on the main thread. Where the system property
// "carplugin.server" names an origin, requests go there (OkHttpClientMgr.redirect).
package com.cmcm.cn.loginsdk.volley;

import android.os.Handler;
import android.os.Looper;

import com.cmcm.library.network.OkHttpClientMgr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Unlike Volley, this queue has no cache and two worker threads, not four by default.
 */
public class RequestQueue {
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Adds the request: it runs on a worker thread, its result is delivered on the main thread. */
    public <T> Request<T> a(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = perform(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.isSuccess()) {
                            request.deliverResponse(response.result);
                        } else {
                            request.deliverError(response == null ? new VolleyError("no response") : response.error);
                        }
                    }
                });
            }
        });
        return request;
    }

    private <T> Response<T> perform(Request<T> request) {
        HttpUrl url = HttpUrl.parse(request.getUrl());
        if (url == null) {
            return Response.error(new VolleyError("bad url " + request.getUrl()));
        }
        RetryPolicy policy = request.getRetryPolicy();
        // Here the timeout bounds the whole call and backoff is ignored; Volley sets it per socket
        // and grows it on each retry.
        OkHttpClient timed = client.newBuilder()
                .callTimeout(policy.getCurrentTimeout(), TimeUnit.MILLISECONDS).build();
        byte[] body = request.b();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(OkHttpClientMgr.redirect(url));
        if (request.getMethod() == Request.Method.POST) {
            builder.post(RequestBody.create(MediaType.parse(request.a()), body == null ? new byte[0] : body));
        }
        IOException failure = null;
        // Any I/O failure is retried here, while HTTP errors fail at once; Volley retries timeouts
        // and 401/403 replies.
        for (int attempt = 0; attempt <= policy.getMaxRetries(); attempt++) {
            try (okhttp3.Response reply = timed.newCall(builder.build()).execute()) {
                Map<String, String> headers = new HashMap<String, String>();
                for (String name : reply.headers().names()) {
                    headers.put(name, reply.header(name));
                }
                NetworkResponse network = new NetworkResponse(reply.code(), reply.body().bytes(), headers);
                if (!reply.isSuccessful()) {
                    return Response.error(new VolleyError(network));
                }
                Response<T> parsed = request.parseNetworkResponse(network);
                return parsed != null ? parsed : Response.<T>error(new ParseError(new IllegalStateException("unparsed reply")));
            } catch (IOException e) {
                failure = e;
            }
        }
        return Response.error(new VolleyError(failure));
    }
}
