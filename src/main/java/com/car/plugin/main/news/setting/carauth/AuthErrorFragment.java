/*
 * Shows the expert or car authentication error dialog as a category 1 dialog with a shared title
 * and OK text. Its positive listener only dismisses it, and it has no negative button. The dialog
 * is built by a ShowAuthDialogTask posted to the activity's UI thread.
 */
package com.car.plugin.main.news.setting.carauth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.main.R;

/**
 * Shared dialog helpers for the authentication flow.
 */
public abstract class AuthErrorFragment extends BaseSettingFragment {

    protected void showExpertAuthError() {
        // Skipped while the fragment is hidden or detached, so no dialog appears for a screen the
        // user cannot see.
        if (isVisible()) {
            showDialog(1,
                    getString(R.string.car_auth_error_title),
                    getString(R.string.expert_auth_error_content),
                    getString(R.string.car_auth_error_ok), new ExpertAuthDismissListener(this),
                    null, null);
        }
    }

    protected void showCarAuthError() {
        if (isVisible()) {
            showDialog(1,
                    getString(R.string.car_auth_error_title),
                    getString(R.string.car_auth_error_content),
                    getString(R.string.car_auth_error_ok), new CarAuthDismissListener(this), null,
                    null);
        }
    }

    private void showDialog(int errorDialogCategory, String title, String message,
            String positiveText, ButtonClickListener positiveListener,
            String negativeText, ButtonClickListener negativeListener) {
        // getActivity() is dereferenced directly; both callers pass the isVisible check first,
        // which means the fragment is added to an activity.
        getActivity().runOnUiThread(
                new ShowAuthDialogTask(this, errorDialogCategory, title, message, positiveText,
                        positiveListener, negativeText, negativeListener));
    }
}
