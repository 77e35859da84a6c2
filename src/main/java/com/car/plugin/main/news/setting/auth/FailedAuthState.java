/*
 * Shows the failure view and, for request codes 1 and 2, shows a one-button failure dialog at most
 * once. A per-code flag in SettingPrefs gates this: once the flag is set, later calls return
 * without a dialog. Other codes always show the dialog, with a blank message.
 */
package com.car.plugin.main.news.setting.auth;

import android.content.Context;

import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.AuthPresenter;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;

public class FailedAuthState extends BaseAuthState {

    @Override
    public void showDialog(Context context, AuthPresenter presenter, int requestCode) {
        // A single space stays as the message for codes other than 1 and 2.
        String message = " ";
        if (requestCode == 1){
            // Code 1 checks and then sets the expert flag; the flag is set before the dialog
            // appears.
            if (SettingPrefs.getInstance(context).isExpertFailPopShow()){
                return;
            }
            message = presenter.getFailMessage();
            SettingPrefs.getInstance(context).setExpertFailPopShow(true);
        } else if (requestCode == 2){
            // Code 2 uses its own car flag, so each code's dialog is limited separately.
            if (SettingPrefs.getInstance(context).isCarFailPopShow()){
                return;
            }
            message = presenter.getRetryMessage();
            SettingPrefs.getInstance(context).setCarFailPopShow(true);
        }

        // Button type 1 pairs with the single positive button set below.
        new CarDialogBuilder(context)
                .setButtonType(1)
                .setTitle(context.getString(R.string.auth_state_pop_fail_title))
                .setMessage(message)
                .setPositiveButton(R.string.auth_state_pop_fail_ok, new FailedAuthListener(this))
                .show();
    }

    @Override
    int getLayoutId() {
        return R.layout.auth_content_failed;
    }
}
