/*
 * Wraps a fetched BrandList in a new BrandSelectionModel as its brands, so later stages can attach
 * followed brands to that same model.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.function.Func1;
import com.car.plugin.main.question.brand.selection.BrandSelectionModel;

final class BrandListWrapper implements Func1<BrandList, BrandSelectionModel> {
    @Override
    public BrandSelectionModel call(BrandList list) {
        BrandSelectionModel model = new BrandSelectionModel();
        model.setBrands(list);
        return model;
    }
}
