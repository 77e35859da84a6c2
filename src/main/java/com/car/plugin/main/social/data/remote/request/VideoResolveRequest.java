package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

/**
 * The link to parse into a video's title, URL and picture.
 */
public class VideoResolveRequest extends BaseRequest {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
