/*
 * Launches the system package installer for an APK file. It returns whether an install intent was
 * sent.
 */
package com.car.plugin.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ApkInstaller {

    public static boolean installApk(Context context, String filePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File f = new File(filePath);
        boolean ret = false;
        Uri fileUri = Uri.parse(filePath);
        // Nothing is launched for a missing, empty or non-regular file, and the method returns
        // false.
        if (f.length() > 0 && f.exists() && f.isFile()) {
            ret = true;
            // A plain path has no URI scheme and is wrapped as a file Uri. A string that already
            // has a scheme is passed on as parsed.
            if (fileUri.getScheme() == null) {
                intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            }
            // NEW_TASK is required when the context is not an Activity, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        return ret;
    }

}
