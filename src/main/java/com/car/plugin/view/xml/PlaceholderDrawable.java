/*
 * Drawable behind each image span. Until DrawableTarget sets bitmap, it fills its area with the
 * image_default color; after that it draws the bitmap stretched into the same area. updateBounds
 * serves both states and sizes the drawable with vertical margins taken from resources.
 */
package com.car.plugin.view.xml;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.car.plugin.main.R;

@SuppressWarnings("deprecation")
class PlaceholderDrawable extends BitmapDrawable {
    Bitmap bitmap;
    final XmlImageGetter owner;

    Paint paint = new Paint();
    private Rect bounds = new Rect();

    int width;

    PlaceholderDrawable(XmlImageGetter getter, int width) {
        super();
        owner = getter;
        paint.setColor(owner.getContextResources().getColor(R.color.image_default));

        this.width = width;
        // Before the image loads, the placeholder is half as tall as it is wide, e.g. 1000x500.
        updateBounds(this.width, (int) (this.width * 0.5f));

    }

    final void updateBounds(int width, int height) {

        int marginTop = owner.getContextResources().getDimensionPixelSize(R.dimen.fix_html_img_margin_top);
        int marginBottom = owner.getContextResources().getDimensionPixelSize(R.dimen.fix_html_img_margin_bottom);
        // The outer bounds, which the span uses for its line height, include the bottom margin so
        // the text below keeps a gap. The inner drawing rect stops at the height plus the top
        // margin.
        setBounds(
                0,
                marginTop,
                width,
                height + marginTop + marginBottom
        );

        bounds.set(
                0,
                marginTop,
                width,
                height + marginTop
        );

    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {

            Rect source = new Rect(
                    0, 0,
                    bitmap.getWidth(),
                    bitmap.getHeight()
            );

            canvas.drawBitmap(bitmap, source, bounds, getPaint());

        } else {
            canvas.drawRect(bounds, paint);
        }
    }
}
