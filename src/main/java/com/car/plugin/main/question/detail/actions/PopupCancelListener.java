/*
 * On click, dismisses the popup this listener was built with, then asks the owner's presenter to
 * show all answers through onShowAllAnswers.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener implements View.OnClickListener {
    final QuestionDetailViewImpl owner;
    final PopupWindow popup;

    PopupCancelListener(QuestionDetailViewImpl owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
        this.owner.getPresenter().onShowAllAnswers();
    }
}
