/*
 * Select-picture button of CommentInputView; it hides the keyboard and then calls the presenter's
 * attach with the activity.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class SelectPicClickListener implements View.OnClickListener {
    final CommentInputView owner;

    SelectPicClickListener(CommentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideKeyboard();
        owner.callback.attach(owner.activity);
    }
}
