/*
 * Wraps fragment transactions that add a fragment to a container view, with or without a
 * back-stack entry. It also provides a version-aware check for whether an activity is gone.
 */
package com.car.plugin.common;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    public static void addFragment(@NonNull FragmentManager fragmentManager,
                                   @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() schedules the transaction asynchronously rather than running it immediately.
        transaction.commit();
    }

    public static void addFragmentToBackStack(@NonNull FragmentManager fragmentManager,
                                              @NonNull Fragment fragment, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        boolean isDestroyed = false;
        // Activity.isDestroyed only exists from API 17. Older versions can only treat a null
        // activity as destroyed; a null activity always counts as destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = activity == null || activity.isDestroyed();
        } else {
            isDestroyed = activity == null;
        }
        return isDestroyed;
    }

}
