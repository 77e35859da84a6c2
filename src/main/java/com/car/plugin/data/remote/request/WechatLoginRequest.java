package com.car.plugin.data.remote.request;

/**
 * Body of account/login (ServiceApi.wechatLogin); nothing builds one today.
 */
public class WechatLoginRequest extends BaseRequest {
}
