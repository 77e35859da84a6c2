/*
 * Builds and manages the three input rows for car-owner details: phone, type and number. Call
 * initRows first, because it creates the rows that addRows, bindContext and every getter and
 * setter read. Rows are then added to a parent with dividers between them. The text in each row is
 * read and written through the plain getters and setters. The rows' click and text listeners
 * receive this form, and through it the AuthActions listener set by setListener.
 */
package com.car.plugin.main.news.setting.auth3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.widget.SettingWriteButton;

public class CarInfoForm {
    SettingWriteButton phoneRow;
    SettingWriteButton typeRow;
    private SettingWriteButton numberRow;
    /**
     * Set through setListener. It stays null until then, so the row listeners that receive this
     * form read whatever value it holds when they run.
     */
    AuthActions listener;

    /**
     * Creates new rows each time it is called, so a second call replaces the rows and any views
     * already added by addRows keep the old ones.
     */
    public CarInfoForm initRows(Context context) {
        phoneRow = new SettingWriteButton(context, 1);
        typeRow = new SettingWriteButton(context, 2);
        numberRow = new SettingWriteButton(context, 3);

        // Phone input is capped at 11 characters.
        phoneRow.setMaxLength(11);
        phoneRow.setClickListener(new ExpertSubmitClickListener(this));
        phoneRow.addTextWatcher(new PhoneRowChangeListener(this));

        typeRow.setClickListener(new CarSubmitClickListener(this));
        typeRow.addTextWatcher(new TypeRowChangeListener(this));
        numberRow.setClickListener(new RetryClickListener(this));

        setRowTitles(context);
        // Runs after the titles are set and hides the enter indicator on all three rows.
        hideRows();
        return this;
    }

    private void hideRows() {
        phoneRow.setEnterVisibility(View.GONE);
        typeRow.setEnterVisibility(View.GONE);
        numberRow.setEnterVisibility(View.GONE);
    }

    /**
     * Adds the views in a fixed order: phone, divider, type, divider, number. Dividers go only
     * between rows, so three rows give two dividers.
     */
    public CarInfoForm addRows(ViewGroup parent, Context context) {
        parent.addView(phoneRow.getView());
        parent.addView(createDivider(context));
        parent.addView(typeRow.getView());
        parent.addView(createDivider(context));
        parent.addView(numberRow.getView());
        return this;
    }

    /**
     * Makes a 1 dp line converted to pixels, full width, with a 50-pixel left margin. The margin
     * is given in raw pixels, not dp.
     */
    public View createDivider(Context context) {
        ImageView divider = new ImageView(context);
        // The color comes from the divider color resource.
        divider.setBackgroundColor(context.getResources().getColor(R.color.circle_list_divider_color));
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 1.0f));
        p.setMargins(50, 0, 0, 0);
        divider.setLayoutParams(p);
        return divider;
    }

    public CarInfoForm setListener(AuthActions lis) {
        listener = lis;
        return this;
    }

    private void setRowTitles(Context context) {
        phoneRow.setLeftText(context.getString(R.string.auth_car_phone));
        typeRow.setLeftText(context.getString(R.string.auth_car_type));
        numberRow.setLeftText(context.getString(R.string.auth_car_number));
    }

    /**
     * Asks each of the three rows to hide the soft keyboard for the given context.
     */
    public void bindContext(Context context) {
        phoneRow.hideKeyboard(context);
        typeRow.hideKeyboard(context);
        numberRow.hideKeyboard(context);
    }

    /**
     * Each getter returns the text currently shown on the right side of its row.
     */
    public String getPhone() {
        return phoneRow.getRightText();
    }

    public String getType() {
        return typeRow.getRightText();
    }

    public String getNumber() {
        return numberRow.getRightText();
    }

    public void setPhone(String s) {
        phoneRow.setRightText(s);
    }

    public void setType(String s) {
        typeRow.setRightText(s);
    }

    public void setNumber(String s) {
        numberRow.setRightText(s);
    }
}
