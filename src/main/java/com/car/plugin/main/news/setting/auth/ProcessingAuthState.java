/*
 * Shows the processing layout and a one-button dialog. Closing that dialog in any way calls the
 * presenter's onDialogDismissed through ProcessingDismissListener.
 */
package com.car.plugin.main.news.setting.auth;

import android.content.Context;

import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.AuthPresenter;

public class ProcessingAuthState extends BaseAuthState {

    @Override
    public void showDialog(Context context, AuthPresenter presenter, int requestCode) {
        // The click listener only dismisses; the dismiss listener then notifies the presenter.
        new CarDialogBuilder(context)
                .setButtonType(1)
                .setTitle(context.getString(R.string.auth_state_pop_title))
                .setMessage(context.getString(R.string.auth_state_pop_content))
                .setPositiveButton(R.string.auth_state_pop_ok, new ProcessingClickListener(this))
                .setOnDismissListener(new ProcessingDismissListener(this, presenter))
                .show();
    }

    @Override
    int getLayoutId() {
        return R.layout.auth_content_processing;
    }
}
