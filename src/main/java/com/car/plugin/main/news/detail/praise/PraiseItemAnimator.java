package com.car.plugin.main.news.detail.praise;

import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the add animation with a slide-in from the left. Remove, move and change animations
 * stay with DefaultItemAnimator.
 */
public class PraiseItemAnimator extends DefaultItemAnimator {

    private List<RecyclerView.ViewHolder> pendingHolders = new ArrayList<>();

    private float interpolatorFactor;
    private long duration;

    @Override
    public void runPendingAnimations() {

        // Holders queued by animateAdd all start here, and the queue is cleared so no holder is
        // animated twice.
        if (!pendingHolders.isEmpty()) {

            for (RecyclerView.ViewHolder h : pendingHolders) {

                animateSlideIn(h, interpolatorFactor);
            }
            pendingHolders.clear();
        }

        super.runPendingAnimations();
    }

    private void animateSlideIn(RecyclerView.ViewHolder holder, float factor) {
        // Starts one item width to the left. The view must already be measured, or the start
        // offset is 0 and nothing moves.
        ObjectAnimator anim = ObjectAnimator.ofFloat(holder.itemView, "translationX",
                -holder.itemView.getMeasuredWidth(), 0);
        anim.setTarget(holder.itemView);
        anim.setInterpolator(new DecelerateInterpolator(factor));
        anim.setDuration(duration);
        anim.start();
    }

    public void setInterpolatorFactor(float intendedFactor) {
        interpolatorFactor = intendedFactor;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returning true makes RecyclerView call runPendingAnimations.
     */
    public boolean animateAdd(RecyclerView.ViewHolder holder) {

        pendingHolders.add(holder);
        return true;
    }

    @Override
    public boolean isRunning() {
        // Counts only queued adds, not slide-ins that have already started.
        return !pendingHolders.isEmpty();
    }
}
