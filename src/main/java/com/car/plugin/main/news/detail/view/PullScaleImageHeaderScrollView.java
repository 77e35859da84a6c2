/*
 * Scroll view that stretches a header image when the user pulls down at the top and animates it
 * back when the finger lifts. Unless isVideoView is set, each touch goes through handleTouch
 * first; when it is set, only the superclass sees touches. Each move adds half the finger's
 * vertical step to the image's layout height. ACTION_UP starts a 300 ms overshoot animation,
 * driven by ScaleUpdateListener, from the current height back to zoomImageHeight. setZoomImageView
 * must be called before any non-video touch; otherwise handleTouch throws, and onTouchEvent logs
 * the error and returns false.
 */
package com.car.plugin.main.news.detail.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import com.car.plugin.main.news.view.NestedScrollViewWrapper;
import com.car.plugin.view.RatioImageView;

public class PullScaleImageHeaderScrollView extends NestedScrollViewWrapper {

    private boolean isVideoView;
    private int lastTouchY;
    /**
     * Rest height: shrinking during a move is allowed only while the image is taller than this,
     * and the restore animation ends on it.
     */
    int zoomImageHeight;
    RatioImageView zoomImageView;

    public PullScaleImageHeaderScrollView(Context context) {
        super(context);
    }

    public PullScaleImageHeaderScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PullScaleImageHeaderScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any Throwable from handling is logged, and the event is then reported as unhandled.
        boolean onTouchEvent = false;
        try {
            if (isVideoView) {
                onTouchEvent = super.onTouchEvent(event);
            } else {
                boolean handleTouch = handleTouch(event);
                // handleTouch runs first; when it returns true, || short-circuits and
                // super.onTouchEvent is skipped, so a stretching move does not also scroll the
                // content.
                if (handleTouch || super.onTouchEvent(event)) {
                    onTouchEvent = true;
                }
            }
        } catch (Throwable e) {
            Log.e(NestedScrollViewWrapper.class.getSimpleName(), "onTouchEvent Error!", e);
        }
        return onTouchEvent;
    }

    private boolean handleTouch(MotionEvent event) {
        final int action = event.getAction();
        final int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // The restore starts from the image's current height on every ACTION_UP, even when
                // nothing was stretched, in which case start and end match.
                animateRestore(this.zoomImageView.getHeight());
                break;
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is updated on every move, so deltaY is the step since the previous
                // event, not since the press; e.g. going from y=100 to y=130 gives 30.
                int deltaY = y - this.lastTouchY;
                this.lastTouchY = y;
                return stretchImage(deltaY);
        }
        return false;
    }

    private boolean stretchImage(int y) {
        boolean result = false;
        // Stretches when the view is scrolled to the top and the finger moves down, or when the
        // image is above its rest height and the finger moves up; && binds tighter than ||.
        if (getScrollY() == 0 && y > 0 || this.zoomImageView.getHeight() > this.zoomImageHeight && y <= 0) {
            this.zoomImageView.setSkipRatioMeasure(false);
            // Half the finger step is applied, so a 30 px step grows the image by 15 px; integer
            // division truncates, so a 1 px or -1 px step changes nothing.
            this.zoomImageView.getLayoutParams().height = this.zoomImageView.getHeight() + (y / 2);
            this.zoomImageView.requestLayout();
            result = true;
        }
        return result;
    }

    private void animateRestore(int height) {
        // ScaleUpdateListener reads only the animated fraction, so the int values given here are
        // not used.
        ValueAnimator animator = ValueAnimator.ofInt(1);
        animator.addUpdateListener(new ScaleUpdateListener(this, height));
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Linear blend between from and to; e.g. ratio 0.5, from 600, to 400 gives 500, and an
     * overshoot fraction of 1.1 lands past the end at 380.
     */
    final int interpolate(float ratio, int from, int to) {
        return (int) (((float) from) + (((float) (to - from)) * ratio));
    }

    public void setZoomImageView(RatioImageView zoomImageView) {
        this.zoomImageView = zoomImageView;
        // The height is read at call time; getHeight returns 0 for a view that has not been laid
        // out yet.
        this.zoomImageHeight = zoomImageView.getHeight();
    }

    /**
     * true sends every touch straight to the superclass, with no stretching.
     */
    public void setIsVideoView(boolean isVideoView) {
        this.isVideoView = isVideoView;
    }
}
