/*
 * Holds every setting gathered by CarDialogBuilder and turns them into the dialog's content.
 * applyTo either hands over the caller's custom view or builds a vertical layout from two inflated
 * templates: a body with title and message, and a 45dp button bar. The button click listeners keep
 * a reference to these params, so the positive and negative listeners are looked up when a button
 * is pressed, not when the dialog is built.
 */
package com.car.plugin.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.main.R;

public class DialogParams {


    public Context context;

    public CharSequence title;

    public CharSequence message;

    public boolean useCustomView;

    public View customView;

    /**
     * positive button text
     */
    public CharSequence positiveText;

    /**
     * negative button text
     */
    public CharSequence negativeText;

    public int buttonType;

    public boolean canceledOnTouchOutside = false;

    public boolean cancelable = true;

    public ButtonClickListener positiveListener;

    public ButtonClickListener negativeListener;

    public DialogInterface.OnCancelListener cancelListener;

    public DialogInterface.OnDismissListener dismissListener;


    /**
     * A null holder leaves the dialog without content, and nothing is built.
     */
    public void applyTo(DialogContentHolder holder, Dismissable dialog) {

        // apply params dialog content
        if (holder != null) {

            // indicate custom view
            holder.setCustomContent(useCustomView);

            // With a custom view, the title, message, button texts and button type are all
            // ignored.
            if (useCustomView) {
                holder.setContentView(customView);
            } else {

                // build content view as template
                LinearLayout contentView = new LinearLayout(context);
                contentView.setOrientation(LinearLayout.VERTICAL);

                View content = this.buildContentView();
                View button = this.buildButtonView(dialog);
                // The order of the addView calls puts the body on top and the button bar below it.
                contentView.addView(content);
                contentView.addView(button);
                holder.setContentView(contentView);
            }

        }

    }


    private View buildContentView() {

        // Inflating with a null parent drops the layout parameters of the template root. The
        // button bar gets explicit ones below for this reason.
        View templateContent = LayoutInflater.from(context).inflate(R.layout.activity_car_dialog_template_content, null);


        TextView textView = (TextView) templateContent.findViewById(R.id.car_dialog_content);



        // An empty or null title hides the title view. The message then gets black text and
        // padding of 30, 27, 30 and 20 dp (left, top, right, bottom), converted to pixels for this
        // screen.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = (TextView) templateContent.findViewById(R.id.car_dialog_title);
            titleTv.setText(title);
        } else {
            View titleView = templateContent.findViewById(R.id.car_dialog_title);
            titleView.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.text_black));
            textView.setPadding(DensityUtils.dpToPx(context, 30.0F), DensityUtils.dpToPx(context, 27.0F), DensityUtils.dpToPx(context, 30.0F), DensityUtils.dpToPx(context, 20.0F));
        }

        // Without a message, the text view keeps the text from the template.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
        return templateContent;

    }


    private View buildButtonView(Dismissable dialog) {

        View templateButton = LayoutInflater.from(context).inflate(R.layout.activity_car_dialog_template_tail, null);

        // Full width and a fixed height of 45 dp, converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45.0F));
        templateButton.setLayoutParams(layoutParams);

        // Both groups are always inflated and wired. Only their visibility depends on buttonType.
        if(buttonType == 1){
            templateButton.findViewById(R.id.car_dialog_type_one).setVisibility(View.VISIBLE);
            templateButton.findViewById(R.id.car_dialog_type_two).setVisibility(View.GONE);
        } else {
            templateButton.findViewById(R.id.car_dialog_type_one).setVisibility(View.GONE);
            templateButton.findViewById(R.id.car_dialog_type_two).setVisibility(View.VISIBLE);

        }


        // Positive text goes to the positive buttons of both groups, so whichever group is visible
        // shows it. When the text is empty, both keep their template labels.
        if (!TextUtils.isEmpty(positiveText)) {
            TextView positiveTv = (TextView) templateButton.findViewById(R.id.car_dialog_type_one_positive);
            positiveTv.setText(positiveText);
            positiveTv = (TextView) templateButton.findViewById(R.id.car_dialog_type_two_positive);
            positiveTv.setText(positiveText);
        }

        // Only the two-button group has a negative button.
        if(!TextUtils.isEmpty(negativeText)){
            TextView positiveTv = (TextView) templateButton.findViewById(R.id.car_dialog_type_two_negative);
            positiveTv.setText(negativeText);
        }

        // All three buttons get listeners whatever the button type. A press never closes the
        // dialog by itself: the ButtonClickListener must call dismiss on the given dialog. With no
        // listener set, a press does nothing.
        templateButton.findViewById(R.id.car_dialog_type_one_positive).setOnClickListener(new PositiveClickListener(this, dialog));

        templateButton.findViewById(R.id.car_dialog_type_two_positive).setOnClickListener(new TwoPositiveClickListener(this, dialog));

        templateButton.findViewById(R.id.car_dialog_type_two_negative).setOnClickListener(new NegativeClickListener(this, dialog));

        return templateButton;

    }
}
