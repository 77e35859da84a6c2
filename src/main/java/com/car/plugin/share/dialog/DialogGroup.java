/*
 * Wraps one Dialog at a time for a named slot in DialogManager. show builds the dialog with its
 * content view and listeners but does not display it; showDialog displays it, after which
 * setPosition, setSize and fillScreenSize adjust the window. dismiss stores a result code in
 * dismissResult, which DismissListener reads when the dialog closes, and the group then clears its
 * dialog and context so the next show can build a new one.
 */
package com.car.plugin.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.car.plugin.main.R;

public class DialogGroup {

    private Dialog dialog = null;
    private Context context = null;
    private int groupId;
    /**
     * -1 while idle, or when the dialog closes without dismiss(int), as on a tap outside;
     * otherwise it holds the code passed to dismiss until DismissListener reads it.
     */
    int dismissResult;

    /**
     * 构造函数。
     */
    public DialogGroup() {
        reset();
    }

    public boolean show(Context context,
                        int groupId,
                        View contentView,
                        int dialogStyle,
                        boolean touchOutsideCancelable,
                        boolean closePrevious,
                        DialogResultListener listener) {
        // With closePrevious set, a showing dialog is dismissed with -2 and the references are
        // cleared, so the null check below lets a new dialog be built.
        if (closePrevious) {
            dismissIfShowing();
        }

        boolean result = false;
        // While a dialog is held, show builds nothing and returns false; the earlier dialog must
        // be dismissed first.
        if (dialog == null) {
            this.context = context;
            this.groupId = groupId;

            // A style of 0 or below picks the default sjkDialog style.
            final int style = dialogStyle > 0 ? dialogStyle : R.style.sjkDialog;
            dialog = new Dialog(context, style);

            final ViewGroup parent = (ViewGroup) contentView.getParent();
            // A view can have only one parent, so the content view is detached first; this removes
            // every child of that parent.
            if (null != parent) {
                parent.removeAllViews();
            }

            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
            bindKeyListener();
            bindDismissListener(listener);
            result = true;
        }

        return result;
    }

    public boolean setPosition(final int gravity, final int x, final int y) {
        boolean result = false;
        if (null != dialog && null != dialog.getWindow()) {
            final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.x = x;
            params.y = y;
            params.gravity = gravity;
            dialog.getWindow().setAttributes(params);
            result = true;
        }
        return result;
    }

    public boolean setSize(int width, int height) {
        boolean result = false;
        if (null != dialog && null != dialog.getWindow()) {
            final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }
            dialog.getWindow().setAttributes(params);
            result = true;
        }
        return result;
    }

    /**
     * Unlike the setters it does not check for a dialog, so it must only run while the group holds
     * one.
     */
    public void fillScreenSize(Point point) {
        final Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        point.x = display.getWidth();
        point.y = display.getHeight();
    }

    public boolean showDialog(boolean hideIme) {

        boolean result = false;
        // Shows only with a live Activity context; any other context, or an Activity that is
        // finishing, makes this return false.
        if (null != dialog && canShow()) {
            dialog.show();
            result = true;
        }
        return result;
    }

    /**
     * 关闭dialog。
     *
     * @param result 返回值。
     * @return 是否dismiss成功。
     */
    public boolean dismiss(int result) {
        boolean dismiss = false;
        if (null != dialog) {
            dismiss = true;
            dismissResult = result;
            // A showing dialog is released later, in DismissListener.onDismiss, which reads the
            // result stored above.
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                // A dialog that is not showing gets no dismiss callback, so it is released here.
                clearReferences();
                reset();
            }
        }
        return dismiss;
    }

    private void bindKeyListener() {
        if (null != dialog) {
            dialog.setOnKeyListener(new BackKeyListener(this));
        }
    }

    /**
     * 绑定使用者的关闭监听。
     */
    private boolean bindDismissListener(final DialogResultListener listener) {
        boolean result = false;
        if (null != dialog) {
            dialog.setOnDismissListener(new DismissListener(this, listener));
            result = true;
        }
        return result;
    }

    private boolean canShow() {
        return null != context && context instanceof Activity ? !((Activity) context).isFinishing() : false;
    }

    final void clearReferences() {
        this.dialog = null;
        this.context = null;
    }

    final void reset() {
        this.groupId = -1;
        this.dismissResult = -1;
    }

    private void dismissIfShowing() {
        if (null != dialog && dialog.isShowing()) {
            // -2 marks a dismiss caused by showing a new dialog
            dismiss(-2);
        }
        clearReferences();
    }
}
