/*
 * Stores each item the abc wheel reports into the owning CarNumberSelector's selectedAbc field,
 * cast to String, so getPlateNumber reads the latest pick.
 */
package com.car.plugin.main.news.setting.widget;

import com.aigestudio.wheelpicker.WheelPicker;

class AbcSelectedListener implements com.aigestudio.wheelpicker.g {
    final CarNumberSelector owner;

    AbcSelectedListener(CarNumberSelector carNumberSelector) {
        this.owner = carNumberSelector;
    }

    @Override
    public void a(WheelPicker wheelPicker, Object o, int i) {
        owner.selectedAbc = (String) o;
    }
}
