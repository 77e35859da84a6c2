// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker, not served by Maven Central):
// a scrolling picker over the platform NumberPicker that reports the selected item to its listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the platform NumberPicker, whereas the library's WheelPicker is a custom View that draws
 * its own wheel.
 */
public class WheelPicker extends NumberPicker implements NumberPicker.OnValueChangeListener {
    private List data = new ArrayList();
    private g listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(this);
    }

    public void setData(List list) {
        data = list;
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(list.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        if (values.length > 0) {
            setDisplayedValues(values);
        }
        setValue(0);
    }

    public void setOnItemSelectedListener(g l) {
        listener = l;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (listener != null && newVal < data.size()) {
            listener.a(this, data.get(newVal), newVal);
        }
    }
}
