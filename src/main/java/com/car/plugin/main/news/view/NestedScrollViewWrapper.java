/*
 * A NestedScrollView that takes vertical drags away from its children and reports each scroll
 * change to one optional listener. Each constructor reads the touch slop from the platform
 * configuration, so the drag threshold matches the device. If the parent's touch handling throws,
 * the error is logged and the event is reported as not consumed.
 */
package com.car.plugin.main.news.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class NestedScrollViewWrapper extends NestedScrollView {

    private OnScrollChangedListener scrollListener = null;
    private int downX;
    private int downY;
    private int touchSlop;

    public NestedScrollViewWrapper(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NestedScrollViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NestedScrollViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * ACTION_DOWN stores the starting position. A later move is intercepted once its raw Y is more
     * than touchSlop away from the stored Y, for example a 30 px drag against a slop of 24. Only
     * the vertical distance is compared, so horizontal moves are left to the parent's own
     * decision.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = false;
        try {
            b = super.onTouchEvent(ev);
        } catch (Throwable e) {
            Log.e(NestedScrollViewWrapper.class.getSimpleName(), "onTouchEvent Error!", e);
        }
        return b;
    }

    /**
     * The listener receives only the new horizontal and vertical offsets. Setting a listener
     * replaces the previous one, and null removes it.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null)
            scrollListener.onScrollChanged(l, t);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }
}
