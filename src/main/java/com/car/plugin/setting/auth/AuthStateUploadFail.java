/*
 * Upload-failure state with code 6: it offers a two-button dialog to retry the upload or give up.
 * Retrying calls the upload method that matches the auth type, with retry set to true. Giving up,
 * or closing the dialog in any way without retrying, moves that auth type back to state 1 through
 * changeAuthState.
 */
package com.car.plugin.setting.auth;

import android.content.Context;
import android.content.DialogInterface;

import com.car.plugin.common.CarDialog;
import com.car.plugin.common.CarDialogInterface;
import com.car.plugin.main.R;
import com.car.plugin.setting.SettingContract;

public class AuthStateUploadFail extends AuthStateBase {
    /**
     * Records whether retry was pressed for the dialog now showing; the dismiss listener reads it
     * to decide whether to reset the state to 1.
     */
    private boolean mHasClickRetry = false;

    @Override
    public int getState() {
        return 6;
    }

    @Override
    int getAuthStateShowViewId() {
        return R.layout.auth_content_upload_fail;
    }

    /**
     * 弹框
     *
     * @param context
     */
    @Override
    public void showExpertCurrentProcessPop(Context context, final SettingContract.ISettingView iSettingView, final int authType) {
        // Cleared at each show, so a retry pressed on an earlier dialog from this instance does
        // not suppress the reset for this one.
        mHasClickRetry = false;
        new CarDialog.Builder(context)
                .setButtonType(2)
                .setTitle(context.getString(R.string.network_failed))
                .setContent(" ")
                .setPositiveButton(R.string.retry_auth, new CarDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CarDialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (authType == 1) {
                                    iSettingView.uploadExpertAuthentication(true);
                                } else if (authType == 2) {
                                    iSettingView.uploadCarAuthentication(true);
                                }
                                mHasClickRetry = true;
                            }
                        }
                ).setNegativeButton(R.string.not_retry_auth, new CarDialogInterface.OnClickListener() {
            @Override
            public void onClick(CarDialogInterface dialog, int which) {
                dialog.dismiss();
                iSettingView.changeAuthState(authType, 1);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!mHasClickRetry) {
                    iSettingView.changeAuthState(authType, 1);
                }
            }
        }).show();
    }

}
