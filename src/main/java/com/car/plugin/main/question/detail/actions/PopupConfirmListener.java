/*
 * On click, dismisses its popup, then calls the owner's presenter onCreate with the owner's
 * activity, and only after that calls trackMenu on the owner's questionPresenter.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
    final QuestionDetailViewImpl owner;
    final PopupWindow popup;

    PopupConfirmListener(QuestionDetailViewImpl owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
        this.owner.getPresenter().onCreate(this.owner.activity);
        this.owner.questionPresenter.trackMenu();
    }
}
