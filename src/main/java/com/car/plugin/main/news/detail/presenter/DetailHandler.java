/*
 * Handler that scrolls the detail scroll view back to the top for any message, without checking
 * the message's what code.
 */
package com.car.plugin.main.news.detail.presenter;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final DetailViewController presenter;
    DetailHandler(DetailViewController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        presenter.scrollView.scrollTo(0, 0);
    }
}
