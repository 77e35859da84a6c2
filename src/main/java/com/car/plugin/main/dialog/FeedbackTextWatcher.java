/*
 * Keeps the feedback dialog's commit button in step with the contact field, switching its colour
 * and its enabled and clickable state after every text change.
 */
package com.car.plugin.main.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.car.plugin.main.R;

class FeedbackTextWatcher implements TextWatcher {

    final FeedbackDialog dialog;

    FeedbackTextWatcher(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The check reads s, the text after the change.
        if (s.length() > 0) {
            dialog.commitButton.setTextColor(dialog.context.getResources().getColor(R.color.blue_button_color));
            dialog.commitButton.setEnabled(true);
            dialog.commitButton.setClickable(true);
        } else {
            dialog.commitButton.setTextColor(dialog.context.getResources().getColor(R.color.txt_press));
            dialog.commitButton.setEnabled(false);
            dialog.commitButton.setClickable(false);
        }
    }
}
