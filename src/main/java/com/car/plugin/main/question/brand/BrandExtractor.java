/*
 * Last mapping step of loadBrands: turns the selection model back into a BrandList by returning
 * whatever markSelection yields.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.function.Func1;
import com.car.plugin.main.question.brand.selection.BrandSelectionModel;

final class BrandExtractor implements Func1<BrandSelectionModel, BrandList> {
    @Override
    public BrandList call(BrandSelectionModel model) {
        return model.markSelection();
    }
}
