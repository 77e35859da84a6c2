/*
 * Volley request that sends a UTF-8 JSON string as the body and parses the reply into a given
 * class. The response text is decoded by the header charset, a "data" field holding an empty
 * string is removed, and JsonParser maps the rest onto responseClass. Any failure along that path
 * becomes a ParseError for the error listener; a success goes to deliverResponse and then to the
 * listener.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.commonlogin.util.JsonParser;
import com.cmcm.cn.loginsdk.volley.NetworkResponse;
import com.cmcm.cn.loginsdk.volley.ParseError;
import com.cmcm.cn.loginsdk.volley.Request;
import com.cmcm.cn.loginsdk.volley.Response;
import com.cmcm.cn.loginsdk.volley.VolleyLog;
import com.cmcm.cn.loginsdk.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBodyRequest<T> extends Request<T> {

    /**
     * Formats to "application/json; charset=utf-8", matching the encoding used by b.
     */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    private final Class<T> responseClass;
    private final Response.Listener<T> listener;
    /**
     * Holds the JSON text; null means no body.
     */
    private String requestBody;

    public JsonBodyRequest(int method, String url, Class<T> responseClass,
                           Response.Listener<T> listener, Response.ErrorListener errorListener, String requestBody) {
        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    public String a() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] b() {
        try {
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, "utf-8");
            return null;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        try {
            // The charset comes from the Content-Type header via HttpHeaderParser before the text
            // is cleaned and parsed.
            String jsonString = stripEmptyData(
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            result = Response.success(JsonParser.fromJson(responseClass, jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Parse errors are passed to the error listener, which dispatchNetworkError turns
            // into CODE_NETWORK_ERROR.
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            // any other failure is reported as a parse error with its cause
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    /**
     * Example: {"code":0,"message":"ok","data":""} comes back as {"code":0,"message":"ok"}, so
     * JsonParser never receives an empty-string data. getString turns a nested object into
     * non-empty text, so only a literal empty string is removed; text that isn't a JSON object
     * throws JSONException.
     */
    private String stripEmptyData(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        if (jsonObject.has("data") && jsonObject.getString("data").equals("")) {
            jsonObject.remove("data");
        }
        return jsonObject.toString();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

}
