/*
 * Image drawable for HTML text. Until ImageTarget sets a bitmap, it fills its bounds with the
 * image_default color. Afterwards it stretches the whole bitmap into those bounds. It starts half
 * as tall as it is wide and is resized once the real image arrives.
 */
package com.car.plugin.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.car.plugin.main.R;

class PlaceholderDrawable extends BitmapDrawable {

    final HtmlImageGetter owner;
    protected Bitmap bitmap;
    private Paint paint = new Paint();
    private int width;

    PlaceholderDrawable(HtmlImageGetter owner, int width) {
        super();
        this.owner = owner;
        paint.setColor(owner.htmlTextView.getResources().getColor(R.color.image_default));
        this.width = width;
        // For a width of 600, the initial height is 300, before the margins are added.
        updateBounds(width, (int) (width * 0.5f));
    }

    public void updateBounds(int width, int height) {
        int paddingTop = owner.htmlTextView.getResources().getDimensionPixelSize(R.dimen.fix_html_img_margin_top);
        // Top is the top margin, and bottom adds both margins to the height. With margins of 10
        // and 20 and a height of 400, the bounds run from 10 to 430, and the whole 420 pixels are
        // painted.
        setBounds(0, paddingTop, width, height + paddingTop + owner.htmlTextView.getResources().getDimensionPixelSize(R.dimen.fix_html_img_margin_bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The full bitmap is scaled into the bounds using the BitmapDrawable's own paint.
            canvas.drawBitmap(bitmap, src, getBounds(), getPaint());
        } else {
            canvas.drawRect(getBounds(), paint);
        }
    }
}
