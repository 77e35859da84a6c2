/*
 * Code and message common to every reply; JsonParser fills the fields from JSON.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

public class BaseResponse {

    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    /**
     * Compared with the ErrorCode values by AccountApi.dispatchResponse.
     */
    public int getCode() {
        return code;
    }
}
