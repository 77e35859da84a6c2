/*
 * Three-dot loading indicator whose dots pulse in scale one after another. The layout is inflated
 * in the constructor, and the AnimatorSet is built on the first startLoading and then reused.
 * Visibility changes and window attach and detach start or stop the animation, so callers normally
 * just show or hide the view.
 */
package com.car.plugin.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.car.plugin.main.R;

public class LoadingView extends LinearLayout {


    private View leftView;
    private View rightView;
    private View middleView;
    /**
     * Null until the first startLoading; later calls start the same set again.
     */
    private AnimatorSet animatorSet;


    public LoadingView(Context context) {
        this(context, null, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        inflate(context, R.layout.loading_view_layout, this);
        leftView = findViewById(R.id.iv_left);
        rightView = findViewById(R.id.iv_right);
        middleView = findViewById(R.id.iv_middle);
    }

    @Override
    public void setVisibility(int visibility) {
        // The animation follows visibility: VISIBLE starts it, while INVISIBLE or GONE cancels it
        // before the change is applied.
        if (visibility == VISIBLE) {
            startLoading();
        } else {
            stopLoading();
        }
        super.setVisibility(visibility);
    }

    public void startLoading() {
        if (null == animatorSet) {
            animatorSet = new AnimatorSet();
            // Each dot runs the same five keyframes 0.3, 0.8, 1.3, 0.8, 0.3, shifted by one step
            // per dot. The right dot peaks at the start, the middle at a quarter of the cycle and
            // the left at half, so the peak travels from right to left.
            PropertyValuesHolder scaleXValueHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0.3f, 0.8f, 1.3f, 0.8f, 0.3f);
            PropertyValuesHolder scaleYValueHolder1 = PropertyValuesHolder.ofFloat("scaleY", 0.3f, 0.8f, 1.3f, 0.8f, 0.3f);
            ValueAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(leftView, scaleXValueHolder1, scaleYValueHolder1);
            // All three animators share the 400 ms period and repeat forever, so their phase
            // offsets never drift apart.
            objectAnimator1.setDuration(400);
            objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            PropertyValuesHolder scaleXValueHolder2 = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.3f, 0.8f, 0.3f, 0.8f);
            PropertyValuesHolder scaleYValueHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.3f, 0.8f, 0.3f, 0.8f);
            ValueAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(middleView, scaleXValueHolder2, scaleYValueHolder2);
            objectAnimator2.setDuration(400);
            objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            PropertyValuesHolder scaleXValueHolder3 = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 0.8f, 0.3f, 0.8f, 1.3f);
            PropertyValuesHolder scaleYValueHolder3 = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 0.8f, 0.3f, 0.8f, 1.3f);
            ValueAnimator objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder(rightView, scaleXValueHolder3, scaleYValueHolder3);
            objectAnimator3.setDuration(400);
            objectAnimator3.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3);
        }
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts after reattach only if the set was built and the view is visible, because
        // detaching cancelled it.
        if (null != animatorSet && getVisibility() == VISIBLE) {
            startLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endlessly repeating animators from running while the view
        // is off screen.
        stopLoading();
        super.onDetachedFromWindow();
    }

    public void stopLoading() {
        // Does nothing if the set was never built or is not running.
        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }
}
