/*
 * Text view that renders an HTML string with inline images and tappable links. setHtmlFromString
 * parses the HTML with an HtmlImageGetter that is created once per view, formats the result with
 * TextFormatter and enables link taps. getImageWidth gives the width that images should use.
 */
package com.car.plugin.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.car.plugin.main.question.search.result.TextFormatter;

public class HtmlTextView extends TextView {
    private Html.ImageGetter imageGetter = null;
    int imageWidth = 0;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setHtmlFromString(String htmlString) {
        if (imageGetter == null) {
            imageGetter = new HtmlImageGetter(this, this, getContext());
        }
        htmlString = null == htmlString ? "" : htmlString;
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) Html.fromHtml(htmlString, imageGetter, null);
        spannableStringBuilder = (SpannableStringBuilder) TextFormatter.toDisplayText(spannableStringBuilder);
        setText(spannableStringBuilder);
        // Without LinkMovementMethod, the link spans would not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    final float getImageWidth() {
        imageWidth = getMeasuredWidth();
        // Before the first layout the measured width is 0, so the screen width is used instead,
        // for example 1080 on a display 1080 pixels wide.
        if (imageWidth <= 0) {
            imageWidth = getResources().getDisplayMetrics().widthPixels;
        }
        return imageWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        imageWidth = w;
    }

}
