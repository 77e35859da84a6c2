/*
 * Draws outlined text by pairing this view with a second TextView that renders the same text with
 * a white 10-pixel stroke. Layout params, measuring and layout are mirrored onto that copy, and
 * its text is synced during measuring. onDraw paints the copy first so that the normal filled text
 * lands on top of the outline.
 */
package com.car.plugin.main.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {

    private TextView strokeView = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeView = new TextView(context, attrs, defStyleAttr);
        initStroke();
    }

    /**
     * The stroke copy takes the gravity only once, here, so a later setGravity on this view is not
     * mirrored to it.
     */
    public void initStroke() {
        TextPaint tp = strokeView.getPaint();
        tp.setStrokeWidth(10);//描边宽度
        tp.setStyle(Paint.Style.STROKE);//FILL填充，STROKE描边
        strokeView.setTextColor(Color.parseColor("#FFFFFF"));//描边颜色
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    /**
     * The copy's text is synced here rather than in setText, so a text change reaches the outline
     * on the next measure pass. A redraw is posted only when the two texts differ.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence s = strokeView.getText();
        if (s==null || !s.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    /**
     * The order matters: drawing the stroke after super would paint the outline over the filled
     * text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }
}
