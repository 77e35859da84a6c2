/*
 * Turns the settings in CarDialogParams into the view that a CarDialog displays, and holds that
 * view until CarDialog.initView collects it. apply() either takes the caller's custom view as it
 * is, or builds a vertical stack of two parts. The first part is a title-and-content block and the
 * second is a button bar. The bar's click handlers pass the dialog and a BUTTON_* constant to the
 * listeners from the Builder. No button closes the dialog by itself.
 */
package com.car.plugin.common;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.util.DensityUtil;

public class CarDialogController {
    /**
     * This stays null until apply() sets it. CarDialog.initView dereferences it, so apply() must
     * run first. With the custom-layout flag set and no custom view given, it stays null.
     */
    private View mView;
    private final Context mContext;

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        this.mView = view;
    }

    public Context getContext() {
        return mContext;
    }

    public CarDialogController(Context context) {
        this.mContext = context;
    }

    public static class CarDialogParams {
        public Context mContext;

        public CharSequence mTitle;
        public CharSequence mContent;
        /**
         * False by default, so a dialog is not cancelled by touching outside it unless the Builder
         * says so.
         */
        public boolean mCancelable = false;

        public boolean mbUseCustomLayout;
        public View mCustomView;

        public CharSequence mPositiveButtonText;
        public CharSequence mNegativeButtonText;
        public CarDialogInterface.OnClickListener mPositiveButtonListener;
        public CarDialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnShowListener mShowListener;

        /**
         * Compared only against CAR_DIALOG_ONE_BUTTON. The default 0 selects the two-button bar.
         */
        public int mButtonType;

        public void apply(CarDialogController dialog, CarDialogInterface dialogInterface) {
            // With a null controller, nothing is built and the dialog's view is left unset.
            if (null != dialog) {
                if (this.mbUseCustomLayout) {
                    dialog.setView(this.mCustomView);
                } else {
                    // Children are added content first and buttons second, so the button bar sits
                    // under the title and content.
                    LinearLayout dialogView = new LinearLayout(mContext);
                    dialogView.setOrientation(LinearLayout.VERTICAL);
                    View content = buildContent();
                    View tail = buildTail(dialogInterface);
                    dialogView.addView(content);
                    dialogView.addView(tail);
                    dialog.setView(dialogView);
                }
            }
        }

        /**
         * @return view of title and content
         */
        private View buildContent() {
            View viewContent = LayoutInflater.from(mContext).inflate(R.layout.activity_car_dialog_template_content, null);
            TextView vContent = (TextView) viewContent.findViewById(R.id.car_dialog_content);

            //title
            if (!TextUtils.isEmpty(mTitle)) {
                TextView vTitle = (TextView) viewContent.findViewById(R.id.car_dialog_title);
                vTitle.setText(mTitle);
            } else {
                //hide title
                viewContent.findViewById(R.id.car_dialog_title).setVisibility(View.GONE);
                vContent.setTextColor(mContext.getResources().getColor(R.color.text_black));
                vContent.setPadding(DensityUtil.dip2px(mContext, 30.0F), DensityUtil.dip2px(mContext, 27.0F),
                        DensityUtil.dip2px(mContext, 30.0F), DensityUtil.dip2px(mContext, 20.0F));
            }

            // Null or empty content leaves whatever text the inflated layout already has.
            if (!TextUtils.isEmpty(mContent)) {
                vContent.setText(mContent);
            }

            return viewContent;
        }

        /**
         * build the tail, which consists of buttons
         * there are two kinds of tail. one or two buttons
         */
        private View buildTail(final CarDialogInterface dialog) {
            View viewTail = LayoutInflater.from(mContext).inflate(R.layout.activity_car_dialog_template_tail, null);
            // Inflating with a null root drops the layout's own root params. This sets full width
            // and a fixed height of 45 dp so the LinearLayout parent has explicit params.
            viewTail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 45.0F)));

            // Exactly one of the two button groups is visible, chosen by mButtonType. The views in
            // the hidden group still exist and still get listeners below.
            if (mButtonType == CarDialogInterface.CAR_DIALOG_ONE_BUTTON) {
                viewTail.findViewById(R.id.car_dialog_type_one).setVisibility(View.VISIBLE);
                viewTail.findViewById(R.id.car_dialog_type_two).setVisibility(View.GONE);
            } else {
                viewTail.findViewById(R.id.car_dialog_type_one).setVisibility(View.GONE);
                viewTail.findViewById(R.id.car_dialog_type_two).setVisibility(View.VISIBLE);
            }

            // The positive text is written to the positive button in both groups, so either button
            // type shows it.
            if (!TextUtils.isEmpty(mPositiveButtonText)) {
                TextView confirm = (TextView) viewTail.findViewById(R.id.car_dialog_type_one_positive);
                confirm.setText(mPositiveButtonText);
                TextView confirm1 = (TextView) viewTail.findViewById(R.id.car_dialog_type_two_positive);
                confirm1.setText(mPositiveButtonText);
            }

            // The negative button exists only in the two-button group, so this text has no effect
            // on a one-button dialog.
            if (!TextUtils.isEmpty(mNegativeButtonText)) {
                TextView cancel = (TextView) viewTail.findViewById(R.id.car_dialog_type_two_negative);
                cancel.setText(mNegativeButtonText);
            }

            // Clicking only forwards to the listener. Nothing here dismisses the dialog, so a
            // listener that wants it closed must call dismiss() on the dialog it receives. A null
            // listener makes the click do nothing.
            viewTail.findViewById(R.id.car_dialog_type_one_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mPositiveButtonListener) {
                        // which is BUTTON_POSITIVE (-1), the same value the two-button positive
                        // handler sends.
                        mPositiveButtonListener.onClick(dialog, CarDialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            viewTail.findViewById(R.id.car_dialog_type_two_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mPositiveButtonListener) {
                        mPositiveButtonListener.onClick(dialog,CarDialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            viewTail.findViewById(R.id.car_dialog_type_two_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mNegativeButtonListener) {
                        // which is BUTTON_NEGATIVE (-2).
                        mNegativeButtonListener.onClick(dialog, CarDialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            return viewTail;
        }
    }
}
