/*
 * Click handler for the negative button of the two-button group. It passes BUTTON_NEGATIVE and the
 * owning dialog to params.negativeListener, looked up at click time, and does nothing when no
 * listener is set.
 */
package com.car.plugin.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener{
    final DialogParams params ;
    final Dismissable dialog;

    NegativeClickListener(DialogParams params, Dismissable dialog){
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(params.negativeListener != null){
            params.negativeListener.onButtonClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
