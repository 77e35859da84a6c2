/*
 * Supplies Html image tags with drawables: each source immediately gets a placeholder as wide as
 * the view's image width, while Glide loads and scales the bitmap in the background and an
 * ImageTarget swaps it into that same placeholder.
 */
package com.car.plugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.common.ScaleWidthTransformation;

public class HtmlImageGetter implements Html.ImageGetter {

    final HtmlTextView htmlTextView;
    Context context;
    TextView textView;

    public HtmlImageGetter(HtmlTextView htmlTextView, TextView textView, Context context) {
        this.htmlTextView = htmlTextView;
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int imageWidth = (int) htmlTextView.getImageWidth();
        PlaceholderDrawable drawable = new PlaceholderDrawable(this, imageWidth);
        Glide.with(htmlTextView.getContext())
                .load(source)
                .asBitmap()
                .transform(new ScaleWidthTransformation(context))
                .into(new ImageTarget(this, imageWidth, Integer.MAX_VALUE, drawable));
        return drawable;
    }
}
