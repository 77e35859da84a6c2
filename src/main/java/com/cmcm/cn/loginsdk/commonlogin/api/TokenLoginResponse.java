/*
 * Token login reply: the base code and message plus a TokenInfo data object, parsed from JSON by
 * JsonBodyRequest.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.commonlogin.model.BaseResponse;
import com.cmcm.cn.loginsdk.commonlogin.model.TokenInfo;

public class TokenLoginResponse extends BaseResponse {

    private TokenInfo data;

    public TokenInfo getData() {
        return data;
    }
}
