/*
 * Base for the authentication setting screens, adding two helpers that show a one-button error
 * dialog. One uses expert-auth text and the other car-auth text, and they share a title and an OK
 * label. Both build the dialog through popImpl, which posts the work to the UI thread.
 */
package com.car.plugin.setting.fragment;

import com.car.plugin.common.CarDialog;
import com.car.plugin.common.CarDialogInterface;
import com.car.plugin.main.R;

public abstract class SettingAuthBaseFragment extends SettingBaseFragment {

    protected void popDataFailedPopExpertAuth() {
        // Visibility is checked when the helper is called, not when the posted dialog runs, so a
        // fragment hidden in between can still show it.
        if (isVisible()) {
            popImpl(1, getString(R.string.car_auth_error_title),
                    getString(R.string.expert_auth_error_content),
                    getString(R.string.car_auth_error_ok),
                    new CarDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CarDialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null, null);
        }
    }

    protected void popDataFailedPopCarAuth() {
        if (isVisible()) {
            popImpl(1, getString(R.string.car_auth_error_title),
                    getString(R.string.car_auth_error_content),
                    getString(R.string.car_auth_error_ok),
                    new CarDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CarDialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null, null);
        }
    }

    /**
     * Runs through runOnUiThread so that callers on a background thread can use it; on the UI
     * thread the Runnable runs at once. The fragment must be attached, because getActivity and
     * getContext are used.
     */
    private void popImpl(final int type, final String title, final String content,
                         final String positiveBtn, final CarDialogInterface.OnClickListener posiListener,
                         final String negativeBtn, final CarDialogInterface.OnClickListener negativeListener) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CarDialog.Builder(getContext())
                        .setButtonType(type)
                        .setTitle(title)
                        .setContent(content)
                        .setPositiveButton(positiveBtn, posiListener)
                        .setNegativeButton(negativeBtn, negativeListener)
                        .show();
            }
        });
    }

}
