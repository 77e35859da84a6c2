/*
 * Image getter that returns a placeholder drawable at once and loads the real image with Glide in
 * the background. getDrawable sizes the placeholder from measureWidth and hands it to a
 * DrawableTarget. That target later reads width, textView and getDensityScale from this object to
 * resize the placeholder and refresh the view.
 */
package com.car.plugin.view.xml;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.MainPluginApp;
import com.car.plugin.common.ScaleWidthTransformation;
import com.car.plugin.common.Logger;

public class XmlImageGetter implements Html.ImageGetter {
    int width = 0;
    private int contentWidth = 0;
    private Context context;
    TextView textView;

    public XmlImageGetter(TextView textView) {
        context = textView.getContext();
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        Uri uri = Uri.parse(source);
        if (uri == null) {
            Logger.logError("Parse Drawable Error!");
        } else {
            float pixelWidth = measureWidth();
            // Glide is asked for the width in density-scaled units and an unbounded height; e.g.
            // 1080 px with factor 2 requests 540.
            int reqWidth = (int) (pixelWidth / getDensityScale());
            int reqHeight = Integer.MAX_VALUE;
            drawable = new PlaceholderDrawable(this, (int) pixelWidth);

            Glide.with(context)
                    .load(Uri.parse(source))
                    .asBitmap()
                    .transform(new ScaleWidthTransformation(context, false))
                    .into(new DrawableTarget(this, reqWidth, reqHeight, (PlaceholderDrawable) drawable));
        }
        return drawable;
    }

    final float getDensityScale() {
        // Halfway between 1 and the display density, e.g. density 3 gives 2.
        return (MainPluginApp.getAppContext().getResources().getDisplayMetrics().density + 1) / 2;
    }

    private float measureWidth() {
        // Prefers the width set through setWidth, then the view's measured width, then the screen
        // width.
        width = contentWidth > 0 ? contentWidth : textView.getMeasuredWidth();
        if (width <= 0) {
            width = getContextResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        this.contentWidth = width;
    }

    final  Resources getContextResources() {
        return context.getResources();
    }
}
