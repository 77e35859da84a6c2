/*
 * A dialog styled with R.style.CarDialog whose body is whatever view its DialogContentHolder
 * holds. DialogParams.applyTo fills the holder before the dialog is shown. onCreate then inflates
 * the frame layout and attaches that view to its container. The static sShowing flag is shared
 * with CarDialogBuilder and its listeners to allow only one dialog at a time through show().
 */
package com.car.plugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;

public class CarDialog extends Dialog implements Dismissable {
    static boolean sShowing = false;

    DialogContentHolder holder;


    protected CarDialog(@NonNull Context context) {
        super(context, R.style.CarDialog);
        holder = new DialogContentHolder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dialog);
        // Template content gets the default background. Custom views sit on the bare container and
        // must supply their own.
        if (!holder.isCustomContent()) {
            View customView = findViewById(R.id.car_dialog_container);
            customView.setBackgroundResource(R.drawable.car_dialog_bg);
        }
        addContentToContainer();
    }

    private void addContentToContainer() {
        View contentView = holder.getContentView();
        ViewGroup container = (ViewGroup) findViewById(R.id.car_dialog_container);
        // The content view must be non-null and must not already have a parent, or addView throws.
        // Reusing one custom view in a second dialog would therefore fail.
        container.addView(contentView);
    }
}
