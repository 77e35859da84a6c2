/*
 * Click handler for an answer's author name; like the avatar handler, it calls the holder's
 * openProfile.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class NameClickListener implements View.OnClickListener {
    final AnswerViewHolder owner;

    NameClickListener(AnswerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openProfile(view.getContext());
    }
}
