/*
 * Click handler on the certification text; it passes the bound answer to the presenter's
 * onAnswerDelete.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class SupportClickListener implements View.OnClickListener {
    final AnswerViewHolder owner;

    SupportClickListener(AnswerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.presenter.onAnswerDelete(owner.answer);
    }
}
