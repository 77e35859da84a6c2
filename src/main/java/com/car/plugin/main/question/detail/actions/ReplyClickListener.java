/*
 * Click listener whose only action is to make the owning detail view reload its answers through
 * reloadAnswers.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final QuestionDetailViewImpl owner;

    ReplyClickListener(QuestionDetailViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.reloadAnswers();
    }
}
