/*
 * Handles the joined-ID result for CircleDataSource by reordering the shared CircleListData in
 * place and emitting that same instance, so subscribers get one object with joined circles already
 * separated.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.brand.rx.Subscriber;

import java.util.List;

class CircleIdsCallback implements DataCallback<List<String>> {
    final CircleDataSource source;
    final Subscriber subscriber;

    CircleIdsCallback(CircleDataSource source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(List<String> joinedCircles) {
        source.data.moveJoinedCircles(joinedCircles);
        subscriber.onNext(source.data);
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message go through unchanged, which ends this load at the
        // subscriber's onError.
        subscriber.onError(code, message);
    }
}
