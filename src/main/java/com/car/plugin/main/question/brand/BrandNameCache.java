/*
 * Process-wide list of brand name IDs, reached through getInstance and the holder class. Each
 * updateBrands call replaces the contents: the list is created on first use and cleared on later
 * calls, and a null BrandList leaves it empty.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.BrandList;

import java.util.ArrayList;
import java.util.List;

public class BrandNameCache {
    private List<String> nameIds = null;

    BrandNameCache() {
    }

    public static BrandNameCache getInstance() {
        return BrandCacheHolder.INSTANCE;
    }

    public void updateBrands(BrandList brands) {
        if (nameIds == null) {
            nameIds = new ArrayList<>();
        } else {
            nameIds.clear();
        }

        if (brands != null) {
            for (Brand brand : brands.getBrands()) {
                nameIds.add(brand.getNameId());
            }
        }
    }
}
