/*
 * Opens the brand popup after loading the list into the picker, anchored below its divider, and
 * closes it only when it exists.
 */
package com.car.plugin.main.question.ask.view;

import com.car.plugin.main.question.bean.Brand;

import java.util.List;

public class BrandPopupHelper {
    final BrandPicker owner;

    public BrandPopupHelper(BrandPicker brandPicker) {
        this.owner = brandPicker;
    }

    public void show(List<Brand> list) {
        owner.showBrands(list);
        owner.popup.showAsDropDown(owner.divider);
    }

    public void dismiss() {
        if (owner.popup != null) {
            owner.popup.dismiss();
        }
    }
}
