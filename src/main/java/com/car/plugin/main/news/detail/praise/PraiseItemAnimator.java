/*
 * Item animator that replaces the default add animation with a horizontal slide-in and leaves
 * removes, moves and changes to the default animator. animateAdd only queues the holder.
 * runPendingAnimations then starts a slide for each queued holder before running the default
 * pending animations. The two holder lists let isRunning report the adds until each one finishes.
 * The interpolator factor and duration must be set before items are added; the layout sets 3 and
 * 500 ms.
 */
package com.car.plugin.main.news.detail.praise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PraiseItemAnimator extends DefaultItemAnimator {

    private List<RecyclerView.ViewHolder> pendingHolders = new ArrayList<>();
    private List<RecyclerView.ViewHolder> addingHolders = new ArrayList<>();

    private float interpolatorFactor;
    private long duration;

    @Override
    public void runPendingAnimations() {

        if (!pendingHolders.isEmpty()) {

            for (RecyclerView.ViewHolder h : pendingHolders) {

                animateSlideIn(h, interpolatorFactor);
            }
            pendingHolders.clear();
        }

        super.runPendingAnimations();
    }

    private void animateSlideIn(final RecyclerView.ViewHolder holder, float factor) {
        // Starts the cell one full width to the left of its place and eases it back to its resting
        // position.
        ObjectAnimator anim = ObjectAnimator.ofFloat(holder.itemView, "translationX",
                -holder.itemView.getMeasuredWidth(), 0);
        anim.setTarget(holder.itemView);
        anim.setInterpolator(new DecelerateInterpolator(factor));
        anim.setDuration(duration);
        addingHolders.add(holder);
        // The finished add makes the holder recyclable again; the last one to finish tells the
        // listeners that the grid is idle.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                addingHolders.remove(holder);
                dispatchAddFinished(holder);
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }
        });
        anim.start();
    }

    public void setInterpolatorFactor(float intendedFactor) {
        interpolatorFactor = intendedFactor;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returning true asks RecyclerView to call runPendingAnimations, where the queued holder is
     * actually animated.
     */
    public boolean animateAdd(RecyclerView.ViewHolder holder) {

        pendingHolders.add(holder);
        return true;
    }

    @Override
    public boolean isRunning() {
        // Counts queued adds, slide-ins that have started and the default animations.
        return !pendingHolders.isEmpty() || !addingHolders.isEmpty() || super.isRunning();
    }
}
