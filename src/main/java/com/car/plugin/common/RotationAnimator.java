/*
 * Spins a view by animating its "rotation" property from one angle to another over the given
 * milliseconds. Each call starts a new, independent animator.
 */
package com.car.plugin.common;

import android.animation.ObjectAnimator;
import android.view.View;

public class RotationAnimator {
    public static void rotate(View target, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(duration).start();
    }
}
