package com.car.plugin.main.news.setting.crop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts CropActivity on a source image; the square result is written to the destination and
 * arrives in the fragment's onActivityResult as request 6709.
 */
public class CropLauncher {
    public static final int REQUEST_CROP = 6709;

    private final Intent intent = new Intent();

    private CropLauncher(Uri source, Uri destination) {
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static CropLauncher create(Uri source, Uri destination) {
        return new CropLauncher(source, destination);
    }

    /**
     * Asks for a square crop.
     */
    public CropLauncher prepare() {
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        return this;
    }

    public void start(Fragment fragment) {
        intent.setClass(fragment.getContext(), CropActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }
}
