/*
 * Starts the circle-list request when subscribed. MyCirclesCallback delivers the result to this
 * subscriber.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;

import java.util.List;

final class MyCirclesSource implements OnSubscribe<List<CircleItem>> {
    @Override
    public void call(Subscriber<? super List<CircleItem>> subscriber) {
        SocialRepositoryImpl.getInstance().loadCircleItems(new MyCirclesCallback(this, subscriber));
    }
}
