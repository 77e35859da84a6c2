/*
 * Receives a dialog button press: the dialog to close and which button was pressed.
 */
package com.car.plugin.dialog;

public interface ButtonClickListener {

    void onButtonClick(Dismissable dialog, int which);
}
