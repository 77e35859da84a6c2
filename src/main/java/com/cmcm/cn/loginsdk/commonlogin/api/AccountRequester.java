/*
 * Maps each account call to its endpoint and response class, then queues a JSON POST through one
 * Volley request queue. The three public methods only pick a URL and a class; postRequest builds
 * the JsonBodyRequest, applies the retry policy and adds it to the queue. AccountApi supplies the
 * JSON parameters and the listeners.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import android.content.Context;

import com.cmcm.cn.loginsdk.commonlogin.model.LoginResponse;
import com.cmcm.cn.loginsdk.commonlogin.model.VerifyCodeResponse;
import com.cmcm.cn.loginsdk.volley.DefaultRetryPolicy;
import com.cmcm.cn.loginsdk.volley.RequestQueue;
import com.cmcm.cn.loginsdk.volley.Response;
import com.cmcm.cn.loginsdk.volley.toolbox.Volley;

import org.json.JSONObject;

public class AccountRequester {

    /**
     * One queue per AccountRequester, created once in the constructor and used for every request
     * from this object.
     */
    private RequestQueue requestQueue;

    public AccountRequester(Context context) {
        // Uses the application context so the queue does not hold the caller's Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void requestVerifyCode(Response.Listener<VerifyCodeResponse> vListener, Response.ErrorListener errorListener,
                                  JSONObject requestParams) {
        String verifyCodeRequestUrl =
                "https://accounts.example/api/v1/accounts/verifyCode/";
        postRequest(verifyCodeRequestUrl, VerifyCodeResponse.class, vListener, errorListener, requestParams);
    }

    /**
     * Parses the reply as TokenLoginResponse; AccountApi.requestTokenLogin calls it.
     */
    public void requestLiebaoLogin(Response.Listener<TokenLoginResponse> vListener, Response.ErrorListener errorListener,
                                   JSONObject requestParams) {
        String loginLiebaoRequestUrl =
                "https://accounts.example/api/v1/accounts/liebaoLogin/";
        postRequest(loginLiebaoRequestUrl, TokenLoginResponse.class, vListener, errorListener, requestParams);
    }

    public void requestPasswordLogin(Response.Listener<LoginResponse> vListener, Response.ErrorListener errorListener,
                                     JSONObject requestParams) {
        String loginPasswordRequestUrl =
                "https://accounts.example/api/v1/accounts/login/";
        postRequest(loginPasswordRequestUrl, LoginResponse.class, vListener, errorListener, requestParams);
    }

    /**
     * A null params object gives a null body; otherwise the JSON text is encoded later by
     * JsonBodyRequest.b as UTF-8.
     */
    private <T> void postRequest(String requestUrl, Class<T> responseClass,
                                Response.Listener<T> listener, Response.ErrorListener errorListener, JSONObject requestParams) {
        // method 1 is POST
        JsonBodyRequest<T> request = new JsonBodyRequest<T>(
                1, requestUrl, responseClass,
                listener, errorListener, requestParams == null ? null : requestParams.toString());
        // Volley's DefaultRetryPolicy takes the timeout in ms, the retry count and the backoff
        // multiplier: the first try waits 10000 ms, and the one retry waits 10000 + 10000 * 1.0 =
        // 20000 ms.
        DefaultRetryPolicy policy =  new DefaultRetryPolicy(10000, 1, 1.0F);
        request.setRetryPolicy(policy);
        request.b("ANUM_REQUEST");
        requestQueue.a(request);
    }

}
