/*
 * Lets an activity close itself with a swipe. The activity forwards its touch events to
 * handleTouch, which feeds a GestureDetector. The detector's SwipeGestureListener reads the
 * activity field and finishes it when a qualifying fling is detected.
 */
package com.car.plugin.common;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeBackHelper {
    private GestureDetector detector;
    Activity activity;

    public SwipeBackHelper(Activity activity) {
        detector = new GestureDetector(activity, new SwipeGestureListener(this));
        this.activity = activity;
    }


    public boolean handleTouch(MotionEvent ev) {
        return detector.onTouchEvent(ev);
    }

}
