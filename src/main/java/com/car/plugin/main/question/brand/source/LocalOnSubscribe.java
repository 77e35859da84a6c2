/*
 * Reads the no-login followed-brands file (code 7) on the calling thread and sets it as the
 * model's selected brands, null if missing or unreadable. It then emits that same model.
 */
package com.car.plugin.main.question.brand.source;

import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.question.brand.selection.BrandSelectionModel;

final class LocalOnSubscribe implements OnSubscribe<BrandSelectionModel> {
    final BrandSelectionModel model;

    LocalOnSubscribe(BrandSelectionModel model) {
        this.model = model;
    }

    @Override
    public void call(Subscriber<? super BrandSelectionModel> subscriber) {
        BrandList list = BrandFileStore.load(7);
        model.setSelectedBrands(list);
        subscriber.onNext(model);
    }
}
