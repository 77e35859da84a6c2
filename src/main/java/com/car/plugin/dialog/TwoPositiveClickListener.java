/*
 * Does the same as PositiveClickListener, but for the positive button of the two-button group.
 * Both report BUTTON_POSITIVE to the same params.positiveListener, so the listener cannot tell
 * which group was pressed.
 */
package com.car.plugin.dialog;

import android.content.DialogInterface;
import android.view.View;

class TwoPositiveClickListener implements View.OnClickListener{
    final DialogParams params ;
    final Dismissable dialog;

    TwoPositiveClickListener(DialogParams params, Dismissable dialog){
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(params.positiveListener != null){
            params.positiveListener.onButtonClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
