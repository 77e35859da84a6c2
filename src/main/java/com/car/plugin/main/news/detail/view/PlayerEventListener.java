/*
 * Listener bound to an ExoVideoPlayerView that implements three player callback interfaces at
 * once. Cue lists go to the subtitle view, and video size changes set the aspect ratio of the
 * frame. Callbacks b and c hide and show the shutter view. Player state changes ask for the
 * controller and can leave full screen.
 */
package com.car.plugin.main.news.detail.view;

import android.view.View;

import com.google.android.exoplayer2.ad;
import com.google.android.exoplayer2.ae;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.f_2;

import java.util.List;

final class PlayerEventListener implements ad, f_2,
        com.google.android.exoplayer2.g.m {

    final ExoVideoPlayerView playerView;

    PlayerEventListener(ExoVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void a(List<com.google.android.exoplayer2.g.b_2> cues) {
        playerView.subtitleView.a(cues);
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // A zero height would divide by zero, so the ratio falls back to 1; e.g. 1280x720 with
        // pixel ratio 1.0 gives about 1.778, while 720x0 gives 1.
        float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
        playerView.aspectRatioFrame.setAspectRatio(aspectRatio);
    }

    @Override
    public void b() {
        playerView.shutter.setVisibility(View.GONE);
    }


    @Override
    public void a(boolean a1) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // Called with false on every state change, before the check below.
        playerView.maybeShowController(false);
        // exitFullscreenIfSelected runs only when playWhenReady is true and playbackState equals
        // 4.
        if (playWhenReady && playbackState == 4) {
            playerView.exitFullscreenIfSelected();
        }
    }

    @Override
    public void a(d_2 error) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(ae timeline, Object manifest) {
    }

    @Override
    public void c() {
        playerView.shutter.setVisibility(View.VISIBLE);
    }
}
