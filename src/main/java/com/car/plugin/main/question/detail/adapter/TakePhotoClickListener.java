/*
 * Take-photo button of CommentInputView; it hides the keyboard and then calls the presenter's
 * detach with the activity.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final CommentInputView owner;

    TakePhotoClickListener(CommentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideKeyboard();
        owner.callback.detach(owner.activity);
    }
}
