/*
 * Holds one picked photo: its source path, the compressed file made from it, and the id and URL
 * the server returns after upload.
 */
package com.car.plugin.main.social.publish.image;

import android.text.TextUtils;

import java.io.File;

public class PhotoItem {
    private String path;
    private File file;
    private String url;
    private String imageId;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Stays true until UploadCallback has stored both the id and the URL.
     */
    public boolean needsUpload() {
        return TextUtils.isEmpty(imageId) || TextUtils.isEmpty(url);
    }

    /**
     * True when there is no usable compressed file yet: none is set, it is missing on disk, or it
     * is empty.
     */
    public boolean isLocal() {
        return file == null || !file.exists() || file.length() == 0;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
