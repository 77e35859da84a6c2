package com.car.plugin.main.news.setting.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the typed plate in capitals; getPlateNumber upper-cases the stored text the same way.
 */
class PlateTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
