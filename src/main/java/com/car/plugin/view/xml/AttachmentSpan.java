/*
 * Wraps an inline image as a span that remembers either its remote URL or its local file. create
 * asks the image getter for a drawable and picks the constructor by the source's type, and upload
 * code later fills in the URL through setSrc.
 */
package com.car.plugin.view.xml;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.style.ImageSpan;

import java.io.File;

/**
 * 带上传文件Spanned对象
 */

public class AttachmentSpan extends ImageSpan {
    /**
     * 网络图片路径
     */
    private String src;

    /**
     * 本地文件
     */
    private File file;

    private AttachmentSpan(Drawable d, String source) {
        super(d, source);
        src = source;
    }

    /**
     * Local images start with no src, and that empty src is what marks them for upload.
     */
    private AttachmentSpan(Drawable d, File localImage) {
        super(d);
        file = localImage;
    }

    /**
     * Returns null for any source that is neither a String nor a File.
     */
    public static AttachmentSpan create(Html.ImageGetter imageGetter, Object srcObject) {
        AttachmentSpan span = null;
        Drawable drawable;
        if (srcObject instanceof String) {
            drawable = imageGetter.getDrawable((String) srcObject);
            span = new AttachmentSpan(drawable, (String)srcObject);
        } else if (srcObject instanceof File) {
            drawable = imageGetter.getDrawable(Uri.fromFile((File)srcObject).toString());
            span = new AttachmentSpan(drawable, (File)srcObject);
        }
        return span;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public File getFile() {
        return file;
    }
}
