/*
 * Each factory wraps an OnSubscribe in Observable.create. brands fetches all brands, just emits a
 * given value, selection fetches followed brands into the model, and local reads the no-login file
 * into the model.
 */
package com.car.plugin.main.question.brand.source;

import android.support.annotation.NonNull;

import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.selection.BrandSelectionModel;

public class BrandObservables {

    public static Observable<BrandList> brands(boolean refresh) {
        return Observable.create(new BrandListOnSubscribe(refresh));
    }

    public static <T> Observable<T> just(final T t) {
        return Observable.create(new JustOnSubscribe<T>(t));
    }

    public static Observable<BrandSelectionModel> selection(@NonNull BrandSelectionModel model, boolean refresh) {
        return Observable.create(new SelectionRemoteOnSubscribe(model, refresh));
    }

    public static Observable<BrandSelectionModel> local(@NonNull BrandSelectionModel model) {
        return Observable.create(new LocalOnSubscribe(model));
    }
}
