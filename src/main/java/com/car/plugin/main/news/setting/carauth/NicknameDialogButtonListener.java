/*
 * OK button of the empty-nickname warning. It only dismisses the dialog, so the editor stays open
 * for another try.
 */
package com.car.plugin.main.news.setting.carauth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;

class NicknameDialogButtonListener implements ButtonClickListener {
    final NicknameSaveListener owner;

    NicknameDialogButtonListener(NicknameSaveListener listener) {
        owner = listener;
    }

    @Override
    public void onButtonClick(Dismissable dialog, int which) {
        dialog.dismiss();
    }
}
