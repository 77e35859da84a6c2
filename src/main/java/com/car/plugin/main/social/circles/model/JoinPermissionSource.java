/*
 * First step of the load chain. It reads the first-opened setting from the app context and emits
 * true when that setting is false, so the next step may auto-join.
 */
package com.car.plugin.main.social.circles.model;

import android.content.Context;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;
import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;

class JoinPermissionSource implements OnSubscribe<Boolean> {
    final CircleManager manager;

    JoinPermissionSource(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        Context context = MainPluginApp.getAppContext();
        boolean joinable = !SettingPrefs.getInstance(context).isFirstOpened();
        subscriber.onNext(joinable);
    }
}
