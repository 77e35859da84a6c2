/*
 * Click listener that hands the clicked view straight on to the owning detail view's
 * showAnswerMenu.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final QuestionDetailViewImpl owner;

    DetailClickListener(QuestionDetailViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.showAnswerMenu(view);
    }
}
