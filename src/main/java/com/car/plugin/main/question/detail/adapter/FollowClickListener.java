/*
 * Forwards a tap on the header's follow view to the holder's presenter, which
 * QuestionDetailAdapter supplies through setPresenter.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final QuestionHolder holder;

    FollowClickListener(QuestionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.presenter.onFollowClick();
    }
}
