/*
 * Processing state with code 2: it shows the processing layout and, on request, an informational
 * dialog with a single OK button.
 */
package com.car.plugin.setting.auth;

import android.content.Context;
import android.content.DialogInterface;

import com.car.plugin.common.CarDialog;
import com.car.plugin.common.CarDialogInterface;
import com.car.plugin.main.R;
import com.car.plugin.setting.SettingContract;

public class AuthStateProcessing extends AuthStateBase {

    @Override
    public int getState() {
        return 2;
    }

    @Override
    int getAuthStateShowViewId() {
        return R.layout.auth_content_processing;
    }

    /**
     * 弹框
     *
     * @param context
     */
    @Override
    public void showExpertCurrentProcessPop(Context context, final SettingContract.ISettingView iSettingView, int authType) {
        // Title and content come from fixed string resources and are the same for either auth
        // type.
        new CarDialog.Builder(context)
                .setButtonType(1)
                .setTitle(context.getString(R.string.auth_state_pop_title))
                .setContent(context.getString(R.string.auth_state_pop_content))
                .setPositiveButton(R.string.auth_state_pop_ok, new CarDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CarDialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                ).setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Every way of closing the dialog ends in doBackAction, including the OK button since
            // it calls dismiss. In SettingBaseFragment, doBackAction pops the back stack or
            // finishes the activity.
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                iSettingView.doBackAction();
            }
        }).show();
    }

}
