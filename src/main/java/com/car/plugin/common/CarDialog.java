/*
 * Builds and shows a modal dialog from settings gathered by a Builder. The Builder fills a
 * CarDialogParams, and create() makes a CarDialog and has the params build its content into the
 * dialog's CarDialogController. Calling show() triggers onCreate, which moves the controller's
 * view into the layout's container. A static flag shared by every CarDialog makes show() refuse a
 * second dialog while one is open. The cancel and dismiss listeners that create() installs are
 * what clear that flag again.
 */
package com.car.plugin.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;

public class CarDialog extends Dialog implements CarDialogInterface {
    private CarDialogController mController;
    /**
     * Static, so one flag covers all CarDialog instances in the process. Builder.show() sets it,
     * and only the wrapped cancel and dismiss listeners in create() reset it to false.
     */
    private static boolean mbShowing = false;

    /**
     * Protected, so callers get instances through Builder.show(). The constructor applies the
     * CarDialog style and gives each dialog its own controller.
     */
    protected CarDialog(@NonNull Context context) {
        super(context, R.style.CarDialog); //theme in values/styles
        mController = new CarDialogController(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dialog);
        // This must follow setContentView, because initView looks up the container in that layout
        // and expects the controller view to be set already.
        initView();
    }

    private void initView() {
        ViewGroup vGroup = (ViewGroup) findViewById(R.id.car_dialog_container);
        View actualContain = mController.getView();
        // A View can have only one parent, and addView throws if it already has one. A custom view
        // reused from an earlier dialog is therefore detached from its old parent first.
        if (actualContain.getParent() instanceof ViewGroup) {
            ((ViewGroup) actualContain.getParent()).removeView(actualContain);
        }
        vGroup.addView(actualContain);
    }

    public static class Builder {
        /**
         * P holds every setting until create() turns them into a dialog. Each setter only writes a
         * field, so setters can be called in any order.
         */
        private final CarDialogController.CarDialogParams P;

        public Builder(Context context) {
            P = new CarDialogController.CarDialogParams();
            P.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            // The resource is resolved at once with the Builder's context, so that context must be
            // non-null before any resource-id setter is called.
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        /**
         * When true, apply() uses mCustomView as the whole body and ignores the title, content and
         * button settings.
         */
        public Builder setUseCustomView(boolean bUse) {
            P.mbUseCustomLayout = bUse;
            return this;
        }

        public Builder setCustomView(View customView) {
            P.mCustomView = customView;
            return this;
        }

        public Builder setContent(CharSequence content) {
            P.mContent = content;
            return this;
        }

        public Builder setContent(int contentId) {
            P.mContent = P.mContext.getText(contentId);
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, final CarDialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final CarDialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, final CarDialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = P.mContext.getText(textId);
            P.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final CarDialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            P.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            P.mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Only CAR_DIALOG_ONE_BUTTON (1) gives the single-button bar. Any other value, including
         * the default 0 when this is never called, shows the two-button bar.
         */
        public Builder setButtonType(@CarDialogButtonType int type) {
            P.mButtonType = type;
            return this;
        }

        /**
         * unlike {@code create}, {@code show} will auto call dialog show method;
         * returns null while another car dialog is showing
         */
        public CarDialog show() {
            // When a CarDialog is already showing this returns null, so callers must check the
            // result. The flag is set before create() runs.
            if (mbShowing) {
                return null;
            } else {
                mbShowing = true;
            }
            CarDialog dialog = create();
            // Dialog.show() runs onCreate on the first show. That is when initView attaches the
            // view that apply() built in create().
            dialog.show();
            return dialog;
        }

        /**
         * we have to create an actual car dialog,
         * which is also an actual java dialog instance in fact.
         */
        private CarDialog create() {
            final CarDialog dialog = new CarDialog(P.mContext);
            // This must run before show(), because initView reads the controller's view. The
            // dialog is passed as CarDialogInterface so that button callbacks receive it and can
            // dismiss it.
            P.apply(dialog.mController, dialog);
            // mCancelable is wired here only to touch-outside cancelling. It defaults to false in
            // the params.
            dialog.setCanceledOnTouchOutside(P.mCancelable);
            // Wraps the caller's cancel listener so the static flag is reset after it runs.
            // Without this, every later show() would return null.
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (null != P.mOnCancelListener) {
                        P.mOnCancelListener.onCancel(dialogInterface);
                    }
                    mbShowing = false;
                }
            });
            // Dialog.cancel() also ends in a dismiss, so after a cancel both wrappers reset the
            // flag. Resetting it twice does no harm.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (null != P.mOnDismissListener) {
                        P.mOnDismissListener.onDismiss(dialogInterface);
                    }
                    mbShowing = false;
                }
            });
            return dialog;
        }
    }
}
