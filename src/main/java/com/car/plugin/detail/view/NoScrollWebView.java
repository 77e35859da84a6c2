/*
 * WebView that turns scroll changes and raw touches into scroll-up, scroll-down and move callbacks
 * on an optional OnDetailWebviewTouchListener. onScrollChanged counts consecutive steps in one
 * direction and measures the distance from a remembered anchor position against a threshold.
 * onTouchEvent reports moves and a long downward finger drag, then passes each event to a
 * GestureDetector backed by GestureHandler and finally to WebView's own handling.
 */
package com.car.plugin.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
    OnDetailWebviewTouchListener touchListener;

    public void setOnDetailWebviewTouchListener(OnDetailWebviewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    //handle scrollY
    private int downCount = 0;
    private int upCount = 0;
    /**
     * Anchor shared by both directions; each direction change resets the counts, so the first step
     * of every new run overwrites it.
     */
    private int lastScrollY = 0;
    private float touchDownY = 0;
    float screenWidth = 0;
    private GestureDetector.OnGestureListener gestureListener =
            new GestureHandler(this);

    private GestureDetector gestureDetector =
            new GestureDetector(getContext(), gestureListener);

    public NoScrollWebView(Context context) {
        this(context, null);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // A falling y starts or continues an upward run. The first step stores the anchor, and
        // from the second step on, onScrollUp fires once the position is more than 10 pixels above
        // the anchor, after which the run restarts. Example: anchor 500, then y 485 gives 15 > 10
        // and fires.
        if (y < oldY) {
            upCount++;
            downCount = 0;
            if (upCount < 2) {
                lastScrollY = y;
            } else {
                if (lastScrollY - y > 10) {
                    if (touchListener != null) {
                        touchListener.onScrollUp();
                    }
                    upCount = 0;
                }
            }
        } else if (y >= oldY) {
            upCount = 0;
            downCount++;
            if (downCount < 2) {
                lastScrollY = y;
            } else {
                if (y - lastScrollY > 120) {
                    if (touchListener != null) {
                        touchListener.onScrollDown();
                    }
                    downCount = 0;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchListener != null) {
                touchListener.onTouchMove();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A finger that ends more than 100 pixels below where it went down also reports
            // onScrollUp, because dragging the content down moves the page toward its top.
            float moveY = event.getY() - touchDownY;
            if (moveY > 100) {
                if (touchListener != null) {
                    touchListener.onScrollUp();
                }
            }
        }
        // The detector sees every event but its result is ignored; the return value always comes
        // from WebView's own handling.
        gestureDetector.onTouchEvent(event);

        return super.onTouchEvent(event);
    }
}
