/*
 * Drops the Void from the join step and starts the full circle-list request in its place. The
 * listing is therefore fetched only after the optional automatic join has emitted.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.function.Func1;
import com.car.plugin.main.social.data.bean.CircleItem;

import java.util.List;

class CircleListSourceMapper implements Func1<Void, Observable<List<CircleItem>>> {
    final CircleManager manager;

    CircleListSourceMapper(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<List<CircleItem>> call(Void input) {
        return CircleSources.circleListSource();
    }
}
