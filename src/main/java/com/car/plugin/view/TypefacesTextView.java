/*
 * TextView that sets its typeface through FontCache, reading the font name from the first
 * attribute of its styleable and falling back to iconfont.ttf when none is given.
 */
package com.car.plugin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.car.plugin.common.FontCache;
import com.car.plugin.main.Styleables;

public class TypefacesTextView extends TextView {

    private String fontName;

    public TypefacesTextView(Context context) {
        this(context, null);
    }

    public TypefacesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefacesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.TypefacesTextView, defStyleAttr, 0);
        // Index 0 is the first attribute listed in the Styleables.TypefacesTextView array.
        fontName = ta.getString(0);
        // A missing or empty attribute gives the default name, so construction always ends with a
        // non-empty font name.
        if (TextUtils.isEmpty(fontName)) {
            fontName = "iconfont.ttf";
        }
        applyFont();
        ta.recycle();
    }

    private void applyFont() {
        if (!TextUtils.isEmpty(fontName)) {
            try {
                setTypeface(FontCache.getTypeface(getContext(), fontName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
