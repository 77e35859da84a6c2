/*
 * Click handler for the praise area of an answer; it calls the holder's edit method.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final AnswerViewHolder owner;

    PraiseClickListener(AnswerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.edit();
    }
}
