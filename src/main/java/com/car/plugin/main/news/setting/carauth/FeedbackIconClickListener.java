/*
 * Forwards each tap on the feedback icon to handleRapidTap, which counts quick taps.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.View;

class FeedbackIconClickListener implements View.OnClickListener {
    final FeedbackFragment owner;

    FeedbackIconClickListener(FeedbackFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.handleRapidTap();
    }
}
