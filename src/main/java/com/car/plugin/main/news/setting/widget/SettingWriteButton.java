/*
 * Builds one settings row from a layout: a label, an editable value field, a button, an avatar
 * icon, an arrow and a signed marker. Setters and getters for each part are exposed. The
 * constructor stores inputType before bindViews, because bindViews reads it to choose the field's
 * keyboard type. A single click listener serves both the button and the field. loadIcon replaces
 * the info area with the current user's avatar.
 */
package com.car.plugin.main.news.setting.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.cmcm.library.image.ImageBuilder;

public class SettingWriteButton {
    private View rootView;
    private int inputType;
    private Button confirmButton;
    private TextView leftLabel;
    private EditText rightInput;
    private ImageView iconView;
    private LinearLayout infoLayout;
    private ImageView enterIcon;
    private FrameLayout signedIcon;

    private Context context;

    public SettingWriteButton(Context context, int inputType) {
        // With a null parent, the layout's root params are dropped until the caller adds the view
        // to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.setting_write_button_layout, null);
        this.inputType = inputType;
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        confirmButton = (Button) rootView.findViewById(R.id.setting_write_btn);
        leftLabel = (TextView) rootView.findViewById(R.id.setting_write_left);
        rightInput = (EditText) rootView.findViewById(R.id.setting_write_right);
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.rl_info);
        enterIcon = (ImageView) rootView.findViewById(R.id.iv_enter);
        signedIcon = (FrameLayout) rootView.findViewById(R.id.setting_signed_icon);

        // Example: 1 gives a numeric keyboard and 2 gives plain text. Any other value, such as 0
        // or 3, sets TYPE_NULL, so the field offers no soft-keyboard text entry.
        if (inputType == 1) {
            rightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 2) {
            rightInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            rightInput.setInputType(InputType.TYPE_NULL);
        }
    }

    public View getView() {
        return rootView;
    }

    public void setLeftText(String leftText) {
        this.leftLabel.setText(leftText);
    }

    public void setRightText(String rightText) {
        this.rightInput.setText(rightText);
    }

    public String getRightText() {
        return this.rightInput.getText().toString();
    }

    /**
     * The same listener is set on both views, so tapping the value field fires it as well; each
     * call replaces the previous listener.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.confirmButton.setOnClickListener(listener);
        this.rightInput.setOnClickListener(listener);
    }

    public void loadIcon() {
        // The avatar comes from the LoginManager session at call time, so a later avatar change
        // needs another call.
        ImageBuilder.builder().with(context).load(LoginManager.getInstance().getAvatar()).into(this.iconView);
        // Shows the icon and removes the info layout from the row's layout space, not just from
        // sight.
        this.iconView.setVisibility(View.VISIBLE);
        this.infoLayout.setVisibility(View.GONE);
    }

    public void setEnterVisibility(int visibility) {
        this.enterIcon.setVisibility(visibility);
    }

    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and in that case the call does nothing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(rightInput.getWindowToken(), 0);
        }
    }

    public FrameLayout getSignedIcon() {
        return signedIcon;
    }

    public void setInputVisible(boolean visible){
        this.rightInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Watchers accumulate: each call adds one more, and earlier ones stay attached.
     */
    public void addTextWatcher(TextWatcher textWatcher){
        rightInput.addTextChangedListener(textWatcher);
    }

    public void onRowClick(){
        // The field is made focusable and focused first, so the keyboard toggled below targets it.
        // toggleSoftInput flips the keyboard's visibility, so calling this while the keyboard is
        // shown hides it.
        rightInput.setFocusable(true);
        rightInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setMaxLength(int maxLength) {
        // setFilters replaces every filter on the field with this single length filter. For
        // example, maxLength 11 stops input at 11 characters, and only the last call's limit
        // applies.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        rightInput.setFilters(filters);
    }

}
