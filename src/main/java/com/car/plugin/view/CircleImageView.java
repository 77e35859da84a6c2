/*
 * Draws its image clipped to a circle, optionally ringed by a border circle, with the picture
 * scaled to cover the circle the way center-crop would. Each setImage* override keeps a Bitmap of
 * the new image. updateShader then builds a BitmapShader and derives the border and image radii
 * from the current size and borderWidth, and updateMatrix scales and centres the bitmap inside the
 * inset bounds. onDraw only paints the two circles from that cached state, so any change to size,
 * border width or image must go through updateShader, which the ready and setupPending flags hold
 * back until construction has finished.
 */
package com.car.plugin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.car.plugin.main.Styleables;

public class CircleImageView extends ImageView {

    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float borderRadius;
    private float imageRadius;
    /**
     * ready becomes true only in init, after the constructors have run; until then updateShader
     * just sets setupPending so that init can run it once.
     */
    private boolean ready;
    private boolean setupPending;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads border width (index 0, default 0) and colour (index 1, default black); these
     * assignments run after the field initializers, so they replace the defaults declared above.
     */
    public CircleImageView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                Styleables.CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(0, 0);
        borderColor = a.getColor(1, Color.BLACK);
        a.recycle();
        init();
    }

    private void init() {
        // The setScaleType override never forwards to ImageView, so the center-crop type is set on
        // the superclass directly here.
        super.setScaleType(defaultScaleType);
        // While the ImageView constructor runs, this class's final Paint, Matrix and RectF fields
        // are not yet assigned, so an image set at that time only marks setupPending; bitmap has
        // no initializer, so the value stored then survives and is used here.
        ready = true;
        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP is accepted, and it is ignored since it is already in effect; any other
        // type throws, because updateMatrix always performs a center-crop.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format(
                    "ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn, not even the border. The centre uses integer
        // division, so a width of 101 gives an x of 50.
        if (getDrawable() == null) {
            return;
        }
        if (bitmap != null) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius,
                    imagePaint);
        }
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius,
                    borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both radii and the shader matrix depend on the view size, so they are rebuilt here.
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int cborderColor) {
        if (cborderColor == borderColor) {
            return;
        }

        borderColor = cborderColor;
        // Only the paint colour changes, so a redraw is enough and the radii stay as they are.
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int cborderWidth) {
        if (cborderWidth == borderWidth) {
            return;
        }
        borderWidth = cborderWidth;
        // Border width moves both radii and the image inset, so the full shader setup runs.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap cbitmap) {
        super.setImageBitmap(cbitmap);
        bitmap = cbitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used as it is; a ColorDrawable becomes a 1×1 bitmap of
        // its colour that the shader matrix later scales up to the circle; other drawables are
        // drawn at their intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            } catch (IllegalArgumentException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    private void updateShader() {

        if (!ready) {
            setupPending = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        viewBounds.set(0, 0, getWidth(), getHeight());

        // Example: a 100×80 view with borderWidth 4 gives borderRadius min(76/2, 96/2) = 38; the
        // stroke is centred on that radius, so it spans 36 to 40 and just touches the shorter
        // edges.
        borderRadius = Math.min(
                (viewBounds.height() - borderWidth) / 2.0f,
                (viewBounds.width() - borderWidth) / 2.0f
        );

        // The view is inset by borderWidth on every side, giving (4,4,96,76), which is 92×72, so
        // imageRadius is 36: exactly the inner edge of the border stroke.
        imageBounds.set(borderWidth, borderWidth,
                viewBounds.width() - borderWidth,
                viewBounds.height() - borderWidth);

        imageRadius = Math.min(imageBounds.height() / 2.0f,
                imageBounds.width() / 2.0f);

        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        final float dx;
        final float dy;
        float scale;

        // Resets to identity so the previous scale and translation do not accumulate.
        shaderMatrix.set(null);

        // Compares the bitmap's aspect ratio with the bounds' by cross-multiplying instead of
        // dividing. A relatively wider bitmap is scaled to the bounds height and centred
        // horizontally; otherwise it is scaled to the width and centred vertically, so the image
        // always covers the bounds. Example: 200×100 into 92×72 gives 14400 > 9200, scale 0.72,
        // scaled width 144, dx = (92 - 144) / 2 = -26.
        if (bitmapWidth * imageBounds.height() > imageBounds.width()
                * bitmapHeight) {
            scale = imageBounds.height() / (float) bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = imageBounds.width() / (float) bitmapWidth;
            dx = 0;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offset is rounded by adding 0.5 and casting, then shifted by borderWidth because
        // imageBounds starts that far from the view's origin; for dx = -26 the cast gives -25, so
        // x moves by -21.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth,
                (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

}
