/*
 * Condition on the initial brand list: matches is true when the list or its brands are null. In
 * that case mapTrue re-emits the same list unchanged through just; otherwise mapFalse discards the
 * list and returns a new non-refresh brand fetch.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.source.BrandObservables;
import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.function.ConditionalFunc;

final class EmptyBrandListCheck implements ConditionalFunc {

    @Override
    public Object mapTrue(Object object) {
        return wrapList((BrandList) object);
    }

    @Override
    public Object mapFalse(Object object) {
        return fetchRemote((BrandList) object);
    }

    @Override
    public boolean matches(Object object) {
        return isEmpty((BrandList) object);
    }

    public boolean isEmpty(BrandList brands) {
        // A non-null but empty brands list does not match.
        return brands == null || brands.getBrands() == null;
    }

    public Observable<BrandList> fetchRemote(BrandList brandList) {
        return BrandObservables.brands(false);
    }

    public Observable<BrandList> wrapList(BrandList brandList) {
        return BrandObservables.just(brandList);
    }
}
