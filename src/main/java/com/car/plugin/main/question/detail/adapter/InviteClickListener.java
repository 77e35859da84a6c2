/*
 * Forwards a tap on the header's invite row to the holder's presenter as onInviteClick; the
 * adapter supplies that presenter.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
    final QuestionHolder holder;

    InviteClickListener(QuestionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.presenter.onInviteClick();
    }
}
