/*
 * Inflates a layout into a view with no parent and keeps a weak link to the hosting CarDialog,
 * which subclass listeners use to dismiss it.
 */
package com.car.plugin.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.dialog.CarDialog;

import java.lang.ref.WeakReference;

public class BaseDialog {

    protected Context context;
    protected View view;
    protected WeakReference<CarDialog> dialogRef;

    public BaseDialog(Context context, int dialogResId) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(dialogResId, null);

        // This call runs the subclass override before the subclass's own field initializers run,
        // so fields set here must not have initializers.
        initViews();
    }

    public void initViews(){

    }


    public void setDialog(CarDialog carDialog) {
        this.dialogRef = new WeakReference<>(carDialog);
    }

    public View detachView() {
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        return view;
    }
}
