/*
 * Caches typefaces loaded from the app's "fonts/" asset folder, keyed by file name, in a
 * synchronized Hashtable shared across calls. Each file is loaded from assets once, and later
 * calls reuse the same Typeface. A name that fails to load is never cached, so each request for it
 * retries the asset load and gets Typeface.DEFAULT.
 */
package com.car.plugin.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * @Description 字体缓存
 **/
public class FontCache {

    private static Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    public static Typeface getTypeface(Context context, String fileName) {
        Typeface typeface = typefaceCache.get(fileName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
            }catch (Exception e){
                // On an exception this returns DEFAULT at once, and
                // nothing is cached.
                return Typeface.DEFAULT;
            }
            if (typeface != null) {
                typefaceCache.put(fileName, typeface);
            }
        }
        if (typeface == null) {
            //防止表达式返回结果不一致NPE
            typeface = Typeface.DEFAULT;
        }

        return typeface;
    }
}
