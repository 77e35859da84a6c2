/*
 * Inflates the photo dialog layout once and lets callers attach take and pick click handlers. Each
 * handler is wrapped so the dialog passed to setDialog is dismissed before the handler runs.
 * Because the dialog is held only weakly, this view does not keep it alive. If setDialog was never
 * called, clicks still reach the handlers without any dismissal.
 */
package com.car.plugin.main.news.setting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.dialog.CarDialog;
import com.car.plugin.main.R;

import java.lang.ref.WeakReference;

public class PhotoPickDialogView {

    /**
     * Package-private so both click wrappers can read it; it stays null until setDialog.
     */
    WeakReference<CarDialog> dialogRef;
    private View view;

    public PhotoPickDialogView(Context context){
        // Inflated with no parent, so the XML root's layout params are not applied until the view
        // is added somewhere.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_pick_photo, null);
    }

    public void setDialog(CarDialog dialog){
        this.dialogRef = new WeakReference<>(dialog);
    }

    public View getView(){
        // Detach from any previous parent so the view can be reused
        if (view.getParent() != null){
            ((ViewGroup)view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Returns this for chaining; the wrapper is created per call and replaces any earlier listener
     * on photo_take.
     */
    public PhotoPickDialogView setTakeListener(View.OnClickListener listener){
        view.findViewById(R.id.photo_take).setOnClickListener(new PhotoTakeClickListener(this, listener));
        return this;
    }

    public PhotoPickDialogView setPickListener(View.OnClickListener onClickListener){
        view.findViewById(R.id.photo_pick).setOnClickListener(new PhotoPickClickListener(this, onClickListener));
        return this;
    }
}
