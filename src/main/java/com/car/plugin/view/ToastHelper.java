/*
 * Shows short toasts from string resources for one activity and reuses one Toast, so repeated
 * calls replace the text instead of queuing new toasts. The activity and the toast are held only
 * through soft references.
 */
package com.car.plugin.view;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public class ToastHelper {

    private SoftReference<Activity> activityRef;
    private SoftReference<Toast> toastRef;

    public ToastHelper(Activity activity) {
        this.activityRef = new SoftReference<>(activity);
    }

    public void showToast(@StringRes int toastMsgId) {
        Activity activity = activityRef.get();
        // Nothing is shown once the activity has been collected or is finishing.
        if (activity != null && !activity.isFinishing()) {
            Toast toast;
            // A new toast is made on the first call or after the old one was cleared from its soft
            // reference.
            if (toastRef == null || (toast = toastRef.get()) == null) {
                toast = Toast.makeText(activity, toastMsgId, Toast.LENGTH_SHORT);
                toastRef = new SoftReference<>(toast);
            } else {
                toast.setText(toastMsgId);
            }
            toast.show();
        }
    }

}
