/*
 * Runnable holding an ExoVideoPlayerControlView that, when run, calls the view's hide method.
 */
package com.car.plugin.main.news.detail.view;

class ControlsShowTask implements Runnable {
    final ExoVideoPlayerControlView controlView;

    ControlsShowTask(ExoVideoPlayerControlView controlView) {
        this.controlView = controlView;
    }


    @Override
    public void run() {
        controlView.hide();
    }
}
