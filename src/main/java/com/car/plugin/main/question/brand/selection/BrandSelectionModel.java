/*
 * Holds the full brand list and the user's earlier picks, and marks each brand in the full list
 * whose name id appears among the picks.
 */
package com.car.plugin.main.question.brand.selection;

import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.BrandList;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌选择列表Model
 */

public class BrandSelectionModel {

    private BrandList brands;
    private BrandList selectedBrands;

    public void setBrands(BrandList brands) {
        this.brands = brands;
    }

    public BrandList getSelectedBrands() {
        return selectedBrands;
    }

    public void setSelectedBrands(BrandList selectedBrands) {
        this.selectedBrands = selectedBrands;
    }

    public BrandList markSelection() {

        // With no picks, or a null or empty pick list, the full list is returned untouched.
        if (selectedBrands != null && selectedBrands.getBrands() != null && !selectedBrands.getBrands().isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (Brand brand : selectedBrands.getBrands()) {
                ids.add(brand.getNameId());
            }

            // This only sets flags and never clears them: ids [a, c] over brands a, b, c marks a
            // and c and leaves b as it was.
            for (Brand brand : brands.getBrands()) {
                if (ids.contains(brand.getNameId())) {
                    brand.setSelect(true);
                }
            }
        }

        // Returns the same list object, so the marks land on the Brand instances the caller
        // already holds.
        return brands;
    }

}
