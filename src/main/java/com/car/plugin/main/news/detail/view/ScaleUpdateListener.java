/*
 * Animator listener that, on each frame, moves the header image's layout height from the height
 * recorded at release toward the scroll view's zoomImageHeight, using the view's interpolate
 * helper.
 */
package com.car.plugin.main.news.detail.view;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Starting height; interpolate receives it as the from value.
     */
    final int targetHeight;
    final PullScaleImageHeaderScrollView scrollView;

    ScaleUpdateListener(PullScaleImageHeaderScrollView scrollView, int height) {
        this.scrollView = scrollView;
        this.targetHeight = height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With the overshoot interpolator, this fraction can pass 1, which briefly pushes the
        // height beyond zoomImageHeight.
        float ratio = animation.getAnimatedFraction();
        this.scrollView.zoomImageView.getLayoutParams().height = this.scrollView.interpolate(ratio, this.targetHeight, this.scrollView.zoomImageHeight);
        this.scrollView.zoomImageView.requestLayout();
    }
}
