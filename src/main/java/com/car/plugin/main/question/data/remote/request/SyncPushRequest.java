/*
 * Request holding a push id, with a getter and a setter, beside whatever BaseRequest contributes.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class SyncPushRequest extends BaseRequest {

    private String push_id;

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }
}
