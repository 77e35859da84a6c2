/*
 * Sends the stored join request when subscribed and hands the outcome to JoinCircleCallback, which
 * always emits so the chain can continue.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;

final class JoinCircleSource implements OnSubscribe<Void> {
    final JoinCircleRequest request;

    JoinCircleSource(JoinCircleRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        SocialRepositoryImpl.getInstance()
                .joinCircle(request, new JoinCircleCallback(this, subscriber), false);
    }
}
