/*
 * Tap callback; SpanTextHelper adds click spans only for factories implementing it.
 */
package com.car.plugin.view.richtext;

import android.content.Context;

public interface OnSpanClickListener {
    void onSpanClick(String text, Context context);
}
