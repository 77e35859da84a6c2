/*
 * Reads and writes bitmaps as JPEG files and deletes files by name. Cached images live in the
 * app-private "appcache" directory from Context.getDir, and saveBitmapToCache and
 * loadBitmapFromCache pair up on the same file name. saveBitmap takes its JPEG quality from the
 * network code returned by NetworkUtil2.getNetworkGeneration. Errors while writing or reading are
 * printed and swallowed, so callers never see an exception, and a failed load just returns null.
 */
package com.car.plugin.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFileUtil {

    /**
     * 删除特定目录下的指定文件（"/mnt/sdcard/a/","a.png"）
     *
     * @param path 文件目录
     * @param name 文件名
     */
    public static void deleteFileInDir(String path, String name) {
        // The mount check runs whatever path points to, so nothing is deleted while external
        // storage is unmounted, even for an internal path.
        if (!isExternalStorageMounted()) {
            return;
        }

        // listFiles returns null when path is not a readable directory, and then nothing is
        // deleted.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        // Only direct children whose name equals name exactly are deleted. Subdirectories are not
        // searched, and the result of delete is ignored.
        for (int i = 0; i < files.length; i++) {
            System.out.println(files[i].getName());
            if (files[i].getName().equals(name)) {
                files[i].delete();
            }
        }
    }

    /**
     * 检查SD卡是否存在
     *
     * @return true if existing
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void saveBitmapToCache(Context context, Bitmap bitmap, String name) {
        //getDir()创建在应用私有的内部私有空间（应用卸载时，其下的文件也被清除）
        File file = new File(
                context.getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath(),
                name
        );
        // Cache writes always use quality 75, whatever the network state.
        ImageFileUtil.saveBitmapWithQuality(bitmap, file.getAbsolutePath(), 75);
    }

    // 根据当前网络状况选择图片质量
    public static int getCompressQuality() {
        // The default of 75 covers -1 (no network) and any code not matched below.
        int quality = 75;
        int result = NetworkUtil2.getNetworkGeneration();

        // Example: Wi-Fi gives 1, so quality is 95. A 2G connection gives 2, so quality stays 75.
        // A mobile subtype that fits no known bucket reports 4, so quality is 90.
        switch (result) {
            case 1:
                quality = 95;
                break;
            case 2:
                quality = 75;
                break;
            case 3:
                quality = 80;
                break;
            case 4:
                quality = 90;
                break;
        }

        return quality;
    }

    public static void saveBitmap(Bitmap bitmap, String outPath) {
        saveBitmapWithQuality(bitmap, outPath, getCompressQuality());
    }

    public static void saveBitmapWithQuality(Bitmap bitmap, String outPath, int quality) {

        FileOutputStream out = null;
        File file = new File(outPath);

        try {
            // The stream creates or truncates the file, and the parent directory must already
            // exist. Otherwise the open throws, and the exception is only printed.
            out = new FileOutputStream(file);
            // The output is always JPEG, whatever the extension of outPath. quality is passed
            // straight to compress, which expects 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap loadBitmapFromCache(Context context, String name) {
        Bitmap bm = null;
        //getDir()创建在应用私有的内部私有空间（应用卸载时，其下的文件也被清除）
        File f = new File(context.getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath(), name);

        FileInputStream is = null;
        try {
            is = new FileInputStream(f);
            // A missing file throws FileNotFoundException, which is caught here. Undecodable bytes
            // make decodeStream return null. Both cases end with bm still null.
            bm = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

}
