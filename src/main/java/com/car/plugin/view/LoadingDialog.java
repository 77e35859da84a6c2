/*
 * A centered progress dialog with a custom layout and an editable message, which neither the back
 * key nor an outside touch can close. It is already showing once constructed, and show, dismiss
 * and setMessage all act on that one dialog.
 */
package com.car.plugin.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.car.plugin.main.R;

public class LoadingDialog {

    private ProgressDialog dialog;
    private TextView messageView;

    public LoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity, 3);
        dialog.show();
        // show() has already run, so this layout replaces the content ProgressDialog builds for
        // itself, and submit_msg is then looked up inside it.
        dialog.setContentView(R.layout.layout_submitting);
        messageView = (TextView) dialog.findViewById(R.id.submit_msg);
        Resources resources = activity.getResources();
        int width = resources.getDimensionPixelOffset(R.dimen.submit_dialog_width);
        width = resources.getDimensionPixelOffset(R.dimen.submit_dialog_width);
        int height = resources.getDimensionPixelOffset(R.dimen.submit_dialog_height);
        Window window = dialog.getWindow();
        // Window size comes from dimension resources rather than wrapping the layout's content.
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        // With both flags off, only dismiss() closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }



}
