/*
 * Builds a plate-number panel from a layout with two wheel pickers, a text field and two buttons.
 * The wheels are filled from string-array resources. Their selections reach selectedProvince and
 * selectedAbc through the two listener objects. getPlateNumber joins those values with the typed
 * text. Callers attach getView() and wire the buttons with the chained setters.
 */
package com.car.plugin.main.news.setting.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.car.plugin.main.R;

import java.util.Arrays;
import java.util.LinkedList;

public class CarNumberSelector {

    private Context context;
    private View rootView;

    private WheelPicker provincePicker;
    private WheelPicker abcPicker;
    private EditText plateEditText;
    private Button positiveButton;
    private Button negativeButton;

    public CarNumberSelector(@NonNull Context context){
        this.context = context;
        // Inflated for a RelativeLayout, as the form's parent layout is, so the root keeps its width
        // and its place at the bottom; the caller must attach the view returned by getView().
        View view = LayoutInflater.from(context).inflate(R.layout.activity_car_number_select, new RelativeLayout(context), false);
        // bindViews must run before initPickers, because initPickers dereferences provincePicker
        // and abcPicker and would throw on null fields.
        bindViews(view);
        initPickers();
        rootView = view;
    }

    public View getView(){
        return rootView;
    }

    /**
     * Returns this so calls can be chained; a later call replaces the button's earlier listener.
     */
    public CarNumberSelector setPositiveListener(View.OnClickListener listener){
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public CarNumberSelector setNegativeListener(View.OnClickListener listener){
        negativeButton.setOnClickListener(listener);
        return this;
    }

    /**
     * These defaults are returned until a wheel reports a selection. They are package-private so
     * ProvinceSelectedListener and AbcSelectedListener can overwrite them.
     */
    String selectedProvince = "京";
    String selectedAbc = "A";

    /**
     * 获取车牌
     */
    public String getPlateNumber(){
        // Example: with the defaults "京" and "A" and typed text "ab123", the result is "京A AB123".
        // The typed text is uppercased in the default locale, and an empty field still leaves the
        // trailing space.
        return selectedProvince + selectedAbc + " "
                + plateEditText.getText().toString().toUpperCase();
    }

    private void initPickers(){
        provincePicker.setData(new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.car_location))));
        abcPicker.setData(new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.car_abc))));

        // Each listener keeps a reference to this selector and writes its field directly.
        provincePicker.setOnItemSelectedListener(new ProvinceSelectedListener(this));

        abcPicker.setOnItemSelectedListener(new AbcSelectedListener(this));
    }

    private void bindViews(View v) {
        provincePicker = (WheelPicker) v.findViewById(R.id.car_number_province);
        abcPicker = (WheelPicker) v.findViewById(R.id.car_number_abc);
        positiveButton = (Button) v.findViewById(R.id.car_select_positive);
        negativeButton = (Button) v.findViewById(R.id.car_select_negative);
        plateEditText = (EditText)v.findViewById(R.id.setting_car_select_edit);
        plateEditText.setTransformationMethod(new PlateTransformationMethod());
    }
}
