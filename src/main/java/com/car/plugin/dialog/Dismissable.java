/*
 * The single close operation that button listeners need. CarDialog provides it through
 * Dialog.dismiss.
 */
package com.car.plugin.dialog;

public interface Dismissable {

    void dismiss();
}
