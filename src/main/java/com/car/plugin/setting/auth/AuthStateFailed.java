/*
 * Failure state with code 3: it shows the failure layout and, on request, a one-button dialog
 * whose text is the review comment fetched through the setting view. For auth type 1 the comment
 * comes from getExpertAuthComment and for type 2 from getCarAuthComment. Each of those types has
 * its own shown flag in SettingSharedPrefConfig, so its dialog appears only while that flag is
 * false.
 */
package com.car.plugin.setting.auth;

import android.content.Context;

import com.car.plugin.common.CarDialog;
import com.car.plugin.common.CarDialogInterface;
import com.car.plugin.main.R;
import com.car.plugin.setting.SettingContract;
import com.car.plugin.setting.manager.SettingSharedPrefConfig;

public class AuthStateFailed extends AuthStateBase {

    @Override
    public int getState() {
        return 3;
    }

    @Override
    int getAuthStateShowViewId() {
        return R.layout.auth_content_failed;
    }

    /**
     * 弹框
     *
     * @param context
     */
    @Override
    public void showExpertCurrentProcessPop(final Context context, final SettingContract.ISettingView iSettingView, final int authType) {
        // Any auth type other than 1 or 2 skips the flag check and always shows the dialog with
        // this single-space content.
        String content = " ";
        if (authType == 1) {
            if (SettingSharedPrefConfig.getInstance(context).getExpertFailPopShowed()) {
                return;
            }
            content = iSettingView.getExpertAuthComment();
            // The flag is set before the dialog is built, so a second call for the same type
            // returns early at the check above.
            SettingSharedPrefConfig.getInstance(context).setExpertFailPopShowed(true);
        } else if (authType == 2) {
            if (SettingSharedPrefConfig.getInstance(context).getCarFailPopShowed()) {
                return;
            }
            content = iSettingView.getCarAuthComment();
            SettingSharedPrefConfig.getInstance(context).setCarFailPopShowed(true);
        }

        new CarDialog.Builder(context)
                .setButtonType(1)
                .setTitle(context.getString(R.string.auth_state_pop_fail_title))
                .setContent(content)
                .setPositiveButton(R.string.auth_state_pop_fail_ok, new CarDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CarDialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                ).show();
    }
}
