/*
 * Adds no fields; the body is only the inherited uid and access_token.
 */
package com.car.plugin.data.remote.request;

public class WechatLogoutRequest extends BaseRequest {
}
