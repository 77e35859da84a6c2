/*
 * Forwards a tap on the header's reply row to the holder's presenter; QuestionHolder disables that
 * row when the question has an answer_id.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final QuestionHolder holder;

    ReplyClickListener(QuestionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.presenter.onReplyClick();
    }
}
