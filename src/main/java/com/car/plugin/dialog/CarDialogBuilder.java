/*
 * Collects dialog settings into a DialogParams through chained setters, then builds a CarDialog
 * from them. create applies the params to the dialog's holder and installs cancel and dismiss
 * listeners that forward to the params. show also enforces one visible dialog through
 * CarDialog.sShowing. The listeners read this builder's params when an event fires, so changing a
 * listener on the builder afterwards affects dialogs it has already created.
 */
package com.car.plugin.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.View;

public class CarDialogBuilder {

    final DialogParams params;

    public CarDialogBuilder(Context context) {
        params = new DialogParams();
        params.context = context;
    }

    public CarDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public CarDialogBuilder setUseCustomView(boolean custom) {
        params.useCustomView = custom;
        return this;
    }

    public CarDialogBuilder setCustomView(View contentView) {
        params.customView = contentView;
        return this;
    }

    public CarDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }



    public CarDialogBuilder setPositiveButton(@StringRes int textResId,
                                              ButtonClickListener listener) {
        // The string resource is resolved right away, using the context set in the constructor.
        params.positiveText = params.context.getText(textResId);
        params.positiveListener = listener;
        return this;
    }

    public CarDialogBuilder setPositiveButton(CharSequence text,
                                              ButtonClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public CarDialogBuilder setNegativeButton(@StringRes int textId,
                                              ButtonClickListener listener) {
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    public CarDialogBuilder setNegativeButton(CharSequence text,
                                              ButtonClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public CarDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        params.canceledOnTouchOutside = cancel;
        return this;
    }

    public CarDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public CarDialogBuilder setContentView(View contentView) {
        // Switches to custom content. applyTo then skips the template, so any title, message,
        // button text and button type are not shown.
        return setUseCustomView(true).setCustomView(contentView);
    }

    public CarDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        params.dismissListener = listener;
        return this;
    }

    /**
     * A value of 1 selects the single-button group. Any other value, including the default 0,
     * selects the two-button group.
     */
    public CarDialogBuilder setButtonType(int type){
        params.buttonType = type;
        return this;
    }

    public CarDialog show() {

        // Returns null instead of a dialog while the flag is set, so callers must handle null. The
        // flag stays set until a dialog opened through show() is cancelled or dismissed.
        if(CarDialog.sShowing){
            return null;
        }

        CarDialog.sShowing = true;

        CarDialog dialog = create();
        // Only dialogs opened through show() clear the flag when they close. A later
        // setOnDismissListener on the dialog replaces this listener, so it would no longer clear it.
        dialog.setOnCancelListener(new DialogCancelListener(this, true));
        // These two calls replace the non-clearing listeners that create() installed on the same
        // dialog.
        dialog.setOnDismissListener(new DialogDismissListener(this, true));
        dialog.show();
        return dialog;
    }

    /**
     * create() does not check, set or clear sShowing; its listeners keep the flag as it was when
     * the dialog closes.
     */
    public CarDialog create() {
        final CarDialog dialog = new CarDialog(params.context);

        params.applyTo(dialog.holder, dialog);

        // The defaults from DialogParams are cancelable true and canceled-on-outside-touch false.
        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        // Cancelling a Dialog also dismisses it, so a cancel runs this listener and then the
        // dismiss listener.
        dialog.setOnCancelListener(new DialogCancelListener(this, false));
        // A later setOnDismissListener on the dialog replaces this listener.
        dialog.setOnDismissListener(new DialogDismissListener(this, false));

        return dialog;
    }

    /**
     * An alias for create. Like create, it leaves sShowing untouched.
     */
    public CarDialog build() {
        return create();
    }

}
