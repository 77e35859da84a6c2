/*
 * ExoVideoPlayerView subclass whose constructor creates a main-looper Handler and turns the
 * controller on through setUseController(true).
 */
package com.car.plugin.main.news.detail.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.car.plugin.main.news.session.PlayerEventLogger;

/**
 * Specialized component for playing video by ExoPlayer2
 */

public class SimpleExoVideoPlayerView extends ExoVideoPlayerView {
    /**
     * One instance shared by every SimpleExoVideoPlayerView, created when the class loads.
     */
    private static final com.google.android.exoplayer2.i.o sharedHolder = new com.google.android.exoplayer2.i.o();
    private Handler mainHandler = null;
    private PlayerEventLogger newsCallback = null;

    public SimpleExoVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Bound to the main looper, so work posted to it runs on the UI thread whichever thread
        // builds the view.
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.setUseController(true);

    }

}
