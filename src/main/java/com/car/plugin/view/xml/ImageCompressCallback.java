/*
 * Receives the JPEG file written by ImageCompressTask, or a failure notice.
 */
package com.car.plugin.view.xml;

import java.io.File;

public interface ImageCompressCallback {
    void onCompressed(File imageFile);
    void onCompressFailed();
}
