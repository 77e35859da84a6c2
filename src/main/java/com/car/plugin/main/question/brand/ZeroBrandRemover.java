/*
 * Drops the brand whose name ID is "0" from a fetched list, editing that list in place and
 * returning the same BrandList; null lists or null brands pass through.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.function.Func1;

import java.util.List;

final class ZeroBrandRemover implements Func1<BrandList, BrandList> {
    @Override
    public BrandList call(BrandList brandList) {
        if (brandList == null || brandList.getBrands() == null) {
            return brandList;
        }

        List<Brand> brands = brandList.getBrands();
        Brand zero = null;
        // Only the first match is removed; e.g. IDs 0, 3, 0 become 3, 0.
        for (Brand brand : brands) {
            if (brand.getNameId().equals("0")) {
                zero = brand;
                break;
            }
        }

        if (zero != null) {
            brands.remove(zero);
        }
        brandList.setBrands(brands);
        return brandList;
    }
}
