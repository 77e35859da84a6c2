/*
 * Saves the editor's changes with apply, which writes to disk asynchronously.
 */
package com.cmcm.cn.loginsdk.commonlogin.util;

import android.content.SharedPreferences;

public class EditorCompat {
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
