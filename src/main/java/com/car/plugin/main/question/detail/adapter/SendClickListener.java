/*
 * Send button of CommentInputView; it passes the input's pending upload files to the presenter's
 * showShareMenu and then hides the keyboard.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final CommentInputView owner;

    SendClickListener(CommentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.callback.showShareMenu(owner.input.getNeedUploadFiles());
        owner.hideKeyboard();
    }
}
