/*
 * Web view that turns scrolling and touches into PlayerControlCallback calls: onStop when the
 * scroll offset falls by over 10 px, or when a finger lifts over 100 px below where it went down,
 * and onStart when the offset grows by over 120 px. Every move event reports onUserInteraction.
 * Each touch also goes through a GestureDetector with SwipeGestureListener before normal WebView
 * handling. The horizontal scrollbar is turned off, and screenWidth is taken from the display
 * metrics at construction.
 */
package com.car.plugin.main.news.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
    private int downCount = 0;
    private int upCount = 0;
    private int lastScrollY = 0;
    PlayerControlCallback touchListener;

    private float touchDownY = 0.0F;
    float screenWidth = 0.0F;

    private GestureDetector.OnGestureListener gestureListener;
    private GestureDetector gestureDetector;

    public NoScrollWebView(Context context) {
        this(context, null);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureListener = new SwipeGestureListener(this);
        this.gestureDetector = new GestureDetector(this.getContext(), this.gestureListener);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.screenWidth = (float)dm.widthPixels;
        this.setHorizontalScrollBarEnabled(false);
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void setOnDetailWebviewTouchListener(PlayerControlCallback listener) {
        this.touchListener = listener;
    }

    // Reports a scroll direction only after two consecutive changes in that direction.
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: offsets 500 → 495 → 480; the first decrease stores 495, the second gives 495 −
        // 480 = 15, above 10, so onStop fires and the count resets.
        if(t < oldt) {
            ++this.upCount;
            this.downCount = 0;
            if(this.upCount < 2) {
                this.lastScrollY = t;
            } else if(this.lastScrollY - t > 10) {
                if(this.touchListener != null) {
                    this.touchListener.onStop();
                }

                this.upCount = 0;
            }
        } else {
            // Equal offsets also count as a downward change.
            this.upCount = 0;
            ++this.downCount;
            if(this.downCount < 2) {
                this.lastScrollY = t;
            } else if(t - this.lastScrollY > 120) {
                if(this.touchListener != null) {
                    this.touchListener.onStart();
                }

                this.downCount = 0;
            }
        }

    }

    public boolean onTouchEvent(MotionEvent event) {
        // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP.
        if(event.getAction() == 0) {
            this.touchDownY = event.getY();
        }
        if((event.getAction() == 2) && (this.touchListener != null)) {
            this.touchListener.onUserInteraction();
        }

        // Measured from the y kept at the last ACTION_DOWN.
        if((event.getAction() == 1) && (event.getY() - this.touchDownY) > 100.0F) {
            if(this.touchListener != null) {
                this.touchListener.onStop();
            }
        }


        this.gestureDetector.onTouchEvent(event);
        // The callbacks never consume the event; the result always comes from WebView handling.
        return super.onTouchEvent(event);
    }
}
