package com.car.plugin.main.news.setting.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image in the intent's data to its centred square (the aspect CropLauncher asks for)
 * and writes it as JPEG to EXTRA_OUTPUT. Returns RESULT_OK with the output URI, or
 * RESULT_CANCELED when the image can't be read or written.
 */
public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int result = RESULT_CANCELED;
        try {
            InputStream in = getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null && output != null) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                        (bitmap.getHeight() - side) / 2, side, side);
                OutputStream out = "file".equals(output.getScheme())
                        ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output);
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                result = RESULT_OK;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(result, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        finish();
    }
}
