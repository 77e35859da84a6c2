package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

/**
 * A video link post: the link as typed, the parsed video URL, the text and the circle.
 */
public class PublishLinkRequest extends BaseRequest {
    private String source_url;
    private String video_url;
    private String content;
    private String circle_id;

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }
}
