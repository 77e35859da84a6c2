/*
 * Draws a view into a bitmap at its natural size and wraps it as a drawable.
 */
package com.car.plugin.view.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Renders a view (measured at its wrap size) into a BitmapDrawable, for an ImageSpan.
 */
public class ViewDrawableUtils {

    public static Drawable toDrawable(View view) {
        // An unspecified size lets the view measure to its content; layout must follow before
        // draw.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // At least 1 pixel each way, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}
