/*
 * Holds what is sent to publish an image article: the text content, the target circle id and the
 * ids of the images, each with a plain getter and setter.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

import java.util.List;

public class PublishImageArticleRequest extends BaseRequest {
    private String content;
    private String circle_id;
    private List<String> image_ids;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public List<String> getImage_ids() {
        return image_ids;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are seen through this request.
     */
    public void setImage_ids(List<String> image_ids) {
        this.image_ids = image_ids;
    }
}
