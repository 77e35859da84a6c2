/*
 * Click handler for an answer's avatar; it passes the clicked view's context to the holder's
 * openProfile.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final AnswerViewHolder owner;

    AvatarClickListener(AnswerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openProfile(view.getContext());

    }
}
