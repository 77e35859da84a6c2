/*
 * Subscribing asks the social repository for the IDs of joined circles. CircleIdsCallback then
 * splits the held CircleListData by those IDs and emits it to the subscriber, or passes on the
 * load error.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;

class CircleDataSource implements OnSubscribe<CircleListData> {
    final CircleListData data;

    CircleDataSource(CircleListData data) {
        this.data = data;
    }

    @Override
    public void call(Subscriber<? super CircleListData> subscriber) {
        SocialRepositoryImpl.getInstance().loadStringList(new CircleIdsCallback(this, subscriber), false);
    }
}
