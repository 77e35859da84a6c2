/*
 * Switches the activity to landscape when video enters full screen and back to portrait on exit.
 * On exit it also posts a message that DetailHandler turns into a scroll to the top 500 ms later.
 */
package com.car.plugin.main.news.detail.presenter;

import com.car.plugin.view.FullScreenListener;

class VideoFullScreenListener implements FullScreenListener {
    final DetailViewController presenter;
    VideoFullScreenListener(DetailViewController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEnterFullScreen() {
        presenter.setLandscape();
    }

    @Override
    public void onExitFullScreen() {
        presenter.setPortrait();
        presenter.handler.sendEmptyMessageDelayed(1, 500L);
    }
}
