/*
 * On click, calls trackScroll on the owner's questionPresenter and then onBack on the owner's own
 * presenter, in that order.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final QuestionDetailViewImpl owner;

    FollowClickListener(QuestionDetailViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.questionPresenter.trackScroll();
        this.owner.getPresenter().onBack();
    }
}
