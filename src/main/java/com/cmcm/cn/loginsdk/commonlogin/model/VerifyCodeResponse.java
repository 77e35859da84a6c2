/*
 * Verification code reply with no data of its own; the outcome is carried only by the inherited
 * code and message.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

public class VerifyCodeResponse extends BaseResponse {
}
