/*
 * Password login reply: code and message plus a TokenInfo data object.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

public class LoginResponse extends BaseResponse {

    private TokenInfo data;

    public TokenInfo getData() {
        return data;
    }
}
