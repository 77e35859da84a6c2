/*
 * Gesture listener that finishes the owning SwipeBackHelper's activity on a rightward fling. It
 * still returns the default onFling result, false, so the event is not reported as consumed.
 */
package com.car.plugin.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeBackHelper owner;

    SwipeGestureListener(SwipeBackHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isSwipeBack(e1, e2)) {
            if (owner.activity != null)
                owner.activity.finish();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * A fling qualifies when it moves at least 150dp to the right and no more than 30dp downward.
     * Upward movement is not limited, since a negative vertical delta always passes the second
     * test.
     */
    private boolean isSwipeBack(MotionEvent e1, MotionEvent e2) {
        if (e2.getRawX() - e1.getRawX() < DensityUtils.dpToPx(owner.activity, 150.0F)) {
            return false;
        }
        if(e2.getRawY() - e1.getRawY() > DensityUtils.dpToPx(owner.activity, 30.0F)) {
            return false;
        }
        return true;
    }
}
