package com.car.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Starts the system gallery, camera and crop screens; the results come back to the caller's
 * onActivityResult.
 * <p>
 * Static form (questions): pickPhoto(activity, code) opens the gallery; takePhoto(activity, code,
 * name) has the camera write getExternalCacheDir()/name.
 * <p>
 * Instance form (certification settings), with their request codes: takePhoto(activity, fragment,
 * false) = camera to external "image.JPEG" (1); takePhoto(activity, fragment, true) = camera to a
 * file whose name is kept in prefs "temp"/"tempName", to be cropped (2); pickPhoto(fragment) =
 * gallery (4); startCrop = crop (the given code); the callback gets the image the caller decodes.
 */
public class PhotoPicker {

    /**
     * The image of the crop last started; the caller clears it once the result is read.
     */
    public static Uri pending;

    private ImageSaveCallback callback;

    public ImageSaveCallback getCallback() {
        return callback;
    }

    public void setCallback(ImageSaveCallback callback) {
        this.callback = callback;
    }

    public static void pickPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(galleryIntent(), requestCode);
    }

    public static void takePhoto(Activity activity, int requestCode, String fileName) {
        File file = new File(activity.getExternalCacheDir(), fileName);
        activity.startActivityForResult(cameraIntent(file), requestCode);
    }

    public void pickPhoto(Fragment fragment) {
        fragment.startActivityForResult(galleryIntent(), 4);
    }

    public void takePhoto(Activity activity, Fragment fragment, boolean crop) {
        File file;
        if (crop) {
            String name = "temp_" + System.currentTimeMillis() + ".jpg";
            activity.getSharedPreferences("temp", Context.MODE_PRIVATE).edit().putString("tempName", name).apply();
            file = new File(Environment.getExternalStorageDirectory(), name);
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/image.JPEG");
        }
        fragment.startActivityForResult(cameraIntent(file), crop ? 2 : 1);
    }

    public void startCrop(Fragment fragment, Uri uri, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);
        pending = uri;
        fragment.startActivityForResult(intent, requestCode);
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private static Intent cameraIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }
}
