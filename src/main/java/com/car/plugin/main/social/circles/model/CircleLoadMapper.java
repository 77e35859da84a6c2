/*
 * Takes the freshly wrapped list and continues the chain with the joined-ID lookup that splits it.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.function.Func1;

class CircleLoadMapper implements Func1<CircleListData, Observable<CircleListData>> {
    final CircleManager manager;

    CircleLoadMapper(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<CircleListData> call(CircleListData input) {
        return CircleSources.sourceOf(input);
    }
}
