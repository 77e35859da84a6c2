/*
 * Passes the repository's circle list, possibly null, to the subscriber, or forwards the error
 * code and message so the load fails.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.social.data.bean.CircleItem;

import java.util.List;

class MyCirclesCallback implements DataCallback<List<CircleItem>> {
    final MyCirclesSource source;
    final Subscriber subscriber;

    MyCirclesCallback(MyCirclesSource source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(List<CircleItem> data) {
        subscriber.onNext(data);
    }

    @Override
    public void onError(int code, String message) {
        subscriber.onError(code, message);
    }
}
