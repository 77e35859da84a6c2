/*
 * Decides whether the load chain first joins a circle. That happens only when the permission step
 * says joinable and the preference flag is still unset. Otherwise an empty source lets the chain
 * go on.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.function.Func1;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;
import com.car.plugin.prefs.Preferences;

class JoinCircleMapper implements Func1<Boolean, Observable<Void>> {
    final CircleManager manager;

    JoinCircleMapper(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<Void> call(Boolean joinable) {
        Observable<Void> source;
        if (joinable && !Preferences.getInstance().hasAddCircles()) {
            // The flag is set before the request is sent. Since a failed join is also passed
            // through, this branch runs at most once while the preference stays set.
            Preferences.getInstance().setHasAddCircles(true);
            JoinCircleRequest request = new JoinCircleRequest("1");
            source = CircleSources.joinSource(request);
        } else {
            source = CircleSources.emptySource();
        }
        return source;
    }
}
