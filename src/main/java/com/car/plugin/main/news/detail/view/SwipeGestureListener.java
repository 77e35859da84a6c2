/*
 * Gesture listener for NoScrollWebView that consumes every scroll and turns mostly horizontal
 * flings into onNext or onPrevious calls on the view's touchListener.
 */
package com.car.plugin.main.news.detail.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final NoScrollWebView webView;

    SwipeGestureListener(NoScrollWebView noScrollWebView) {
        this.webView = noScrollWebView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Consume scroll events; horizontal swipes are handled in onFling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean result = false;

        float positionStart = e1.getX();
        float positionEnd = e2.getX();
        float verticalPositionStart = e1.getY();
        float verticalPositionEnd = e2.getY();

        // A fling counts only if touchListener is set, horizontal travel exceeds 15% of
        // screenWidth and horizontal speed is above 100; e.g. on a 1080 px wide screen it must
        // travel more than 162 px.
        if (this.webView.touchListener != null && Math.abs(positionStart - positionEnd) > ((15.0f * this.webView.screenWidth) / 100.0f) && Math.abs(velocityX) > 100.0f) {
            // Horizontal travel must also be at least twice the vertical travel; a fling that
            // passes the first test but fails this one is still consumed, with no callback.
            if (Math.abs(positionStart - positionEnd) >= 2.0f * Math.abs(verticalPositionStart - verticalPositionEnd)) {
                // A finger moving left (start x greater than end x) calls onNext; a finger moving
                // right calls onPrevious.
                if (positionStart > positionEnd) {
                    this.webView.touchListener.onNext();
                } else {
                    this.webView.touchListener.onPrevious();
                }
            }
            result = true;

        }

        return result;
    }

}
