/*
 * Factory for the observables in the load chain. Each wraps one OnSubscribe class, which does its
 * work when subscribed.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;

import java.util.List;

public class CircleSources {

    public static Observable<CircleListData> sourceOf(CircleListData data) {
        return Observable.create(new CircleDataSource(data));
    }

    public static Observable<List<CircleItem>> circleListSource() {
        return Observable.create(new MyCirclesSource());
    }

    /**
     * Emits once the join request finishes, whether it succeeded or failed.
     */
    public static Observable<Void> joinSource(JoinCircleRequest request) {
        return Observable.create(new JoinCircleSource(request));
    }

    /**
     * Emits a single null at once, letting the chain continue without a join.
     */
    public static Observable<Void> emptySource() {
        return Observable.create(new EmptySource());
    }
}
