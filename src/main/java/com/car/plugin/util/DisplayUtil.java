package com.car.plugin.util;

import android.content.Context;

import com.car.plugin.common.DensityUtils;

/**
 * dp to px, as the share sheet calls it.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
