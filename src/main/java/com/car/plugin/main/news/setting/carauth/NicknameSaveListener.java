/*
 * Save handler for the nickname editor. A blank or whitespace-only entry shows a one-button
 * warning dialog. Any other entry closes the screen and sends the trimmed text to the presenter.
 */
package com.car.plugin.main.news.setting.carauth;

import android.text.TextUtils;
import android.view.View;

import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;

class NicknameSaveListener implements View.OnClickListener {
    final NicknameFragment owner;

    NicknameSaveListener(NicknameFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so "   " counts as empty and "  abc " is treated as "abc".
        String input = owner.nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            new CarDialogBuilder(owner.getActivity())
                    .setButtonType(1)
                    .setTitle(owner.getString(R.string.nickname_title))
                    .setMessage(owner.getString(R.string.nickname_warning))
                    .setPositiveButton(R.string.auth_state_pop_ok,
                            new NicknameDialogButtonListener(this))
                    .setOnDismissListener(new NicknameDismissListener(this))
                    .show();
        } else {
            // Pops the back stack, or finishes the activity when the stack is empty, before
            // handing the trimmed name to the presenter.
            owner.onDialogDismissed();
            owner.presenter.setCarNumberText(owner.nicknameInput.getText().toString().trim());
        }
    }
}
