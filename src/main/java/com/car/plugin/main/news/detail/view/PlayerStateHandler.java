/*
 * Calls enterFullscreen on the player view when state 8 arrives while the view's control view
 * reports full-screen mode.
 */
package com.car.plugin.main.news.detail.view;

class PlayerStateHandler implements PlayerStateListener {
    final ExoVideoPlayerView playerView;

    PlayerStateHandler(ExoVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 8 && playerView.controlView.isFullScreen()) {
            playerView.enterFullscreen();
        }
    }
}
