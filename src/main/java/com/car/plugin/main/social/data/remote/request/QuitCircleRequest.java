package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

/**
 * Carries only the circle id, fixed at construction.
 */
public class QuitCircleRequest extends BaseRequest {
    private String circle_id;

    public QuitCircleRequest(String circle_id) {
        this.circle_id = circle_id;
    }
}
