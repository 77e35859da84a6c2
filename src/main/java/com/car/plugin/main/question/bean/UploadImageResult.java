/*
 * Holds the id and URL of an uploaded image; it has getters only, so nothing in the class sets its
 * fields.
 */
package com.car.plugin.main.question.bean;

public class UploadImageResult {
    /**
     * 图片ID
     */
    private String image_id;
    /**
     * 图片URL
     */
    private String image_url;

    public String getImage_id() {
        return image_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
