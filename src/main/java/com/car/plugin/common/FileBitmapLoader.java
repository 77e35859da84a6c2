/*
 * Implements BitmapDecoder by decoding the image at a fixed file path with
 * BitmapFactory.decodeFile. It passes the caller's options through, so both bounds-only and
 * sampled decodes work.
 */
package com.car.plugin.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class FileBitmapLoader implements BitmapDecoder {
    final String path;

    FileBitmapLoader(String path) {
        this.path = path;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }
}
