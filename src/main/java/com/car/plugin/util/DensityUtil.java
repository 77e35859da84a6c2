package com.car.plugin.util;

import android.content.Context;

import com.car.plugin.common.DensityUtils;

/**
 * dp to px, as the old dialog controller calls it.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
