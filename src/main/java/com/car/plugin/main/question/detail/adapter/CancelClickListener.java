/*
 * Cancel button handler for CommentInputView; it hides the soft keyboard first and then hides the
 * input panel.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CommentInputView owner;

    CancelClickListener(CommentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideKeyboard();
        owner.hidePanel();
    }
}
