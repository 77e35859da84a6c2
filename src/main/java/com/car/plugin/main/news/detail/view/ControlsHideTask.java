/*
 * Runnable that holds an ExoVideoPlayerControlView and, when run, calls its updateProgress method
 * to refresh the progress display.
 */
package com.car.plugin.main.news.detail.view;

class ControlsHideTask implements Runnable {
    final ExoVideoPlayerControlView controlView;

    ControlsHideTask(ExoVideoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void run() {
        controlView.updateProgress();
    }
}
