/*
 * Click handler for an answer's menu button; it opens the holder's popup anchored below the
 * clicked view.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    final AnswerViewHolder owner;

    ShowMenuClickListener(AnswerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showMenu(view);
    }
}
