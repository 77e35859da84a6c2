/*
 * Defines the dialog handle given to button callbacks, with button ids (-1 and -2), one- or
 * two-button type codes, and cancel and dismiss.
 */
package com.car.plugin.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CarDialogInterface {
    interface OnClickListener {
        void onClick(CarDialogInterface dialog, int which);
    }

    int BUTTON_POSITIVE = -1;
    int BUTTON_NEGATIVE = -2;

    int CAR_DIALOG_ONE_BUTTON = 1;
    int CAR_DIALOG_TWO_BUTTON = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface CarDialogButtonType {}

    void cancel();

    void dismiss();
}
