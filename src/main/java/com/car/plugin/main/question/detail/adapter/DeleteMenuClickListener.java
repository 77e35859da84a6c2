/*
 * Delete entry of the answer popup; it dismisses the popup and passes the bound answer to the
 * presenter's onAnswerShare.
 */
package com.car.plugin.main.question.detail.adapter;

import android.view.View;
import android.widget.PopupWindow;

class DeleteMenuClickListener implements View.OnClickListener {
    final AnswerViewHolder owner;
    final PopupWindow popup;


    DeleteMenuClickListener(AnswerViewHolder owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the popup from staying on screen while the presenter handles the
        // tap.
        popup.dismiss();
        owner.presenter.onAnswerShare(owner.answer);
    }
}
