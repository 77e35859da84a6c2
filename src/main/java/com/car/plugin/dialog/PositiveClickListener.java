/*
 * Click handler for the positive button of the group shown when buttonType is 1. It passes
 * BUTTON_POSITIVE and the dialog to params.positiveListener, looked up at click time, and ignores
 * the click when no listener is set.
 */
package com.car.plugin.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener{

    final DialogParams params ;
    final Dismissable dialog;

    PositiveClickListener(DialogParams params, Dismissable dialog){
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
