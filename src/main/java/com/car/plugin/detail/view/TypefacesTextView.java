/*
 * TextView that applies a typeface loaded through TypefaceLoader by font file name, read from its
 * first styled attribute and defaulting to iconfont.ttf. All three constructors lead to the
 * three-argument one, which loads and applies the font once during construction.
 */
package com.car.plugin.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.car.plugin.main.Styleable;
import com.car.plugin.util.TypefaceLoader;

public class TypefacesTextView extends TextView {
    private String fontName;

    public TypefacesTextView(Context context) {
        this(context, null);
    }

    public TypefacesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefacesTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context
                .obtainStyledAttributes(attrs, Styleable.TypefacesTextView, defStyle, 0);
        fontName = a.getString(0);
        // A missing or empty attribute falls back to iconfont.ttf, so fontName is never empty by
        // the time applyTypeface runs from the constructor.
        if (TextUtils.isEmpty(fontName)) {
            fontName = "iconfont.ttf";
        }
        applyTypeface();
        a.recycle();
    }

    private void applyTypeface() {
        if (!TextUtils.isEmpty(fontName)) {
            Typeface tf;
            try {
                tf = TypefaceLoader.getTypeface(getContext(), fontName);
                setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
