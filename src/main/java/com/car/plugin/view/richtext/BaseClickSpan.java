package com.car.plugin.view.richtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Base for clickable spans that look like the surrounding text.
 */
public abstract class BaseClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // leaves the paint untouched, so no link color or underline is applied
    }


}
