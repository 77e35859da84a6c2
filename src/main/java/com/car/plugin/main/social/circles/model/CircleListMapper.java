/*
 * Wraps the fetched circle list in a new CircleListData with every circle placed among the
 * unjoined. A null list gives two empty lists. The joined split is done by the next loading step.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.function.Func1;
import com.car.plugin.main.social.data.bean.CircleItem;

import java.util.List;

class CircleListMapper implements Func1<List<CircleItem>, CircleListData> {
    final CircleManager manager;

    CircleListMapper(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public CircleListData call(List<CircleItem> input) {
        CircleListData data = new CircleListData();
        if (input != null) {
            data.setUnjoinedCircles(input);
        }
        return data;
    }
}
