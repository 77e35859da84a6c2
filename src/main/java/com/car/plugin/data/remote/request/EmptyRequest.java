/*
 * Request that adds no fields of its own to BaseRequest.
 */
package com.car.plugin.data.remote.request;

//空请求
public class EmptyRequest extends BaseRequest {

    public EmptyRequest() {

    }
}
