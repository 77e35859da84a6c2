package com.car.plugin.main.news.setting.carauth;

import android.view.View;

/**
 * Runs on handler's thread and shows confirm once a car list has arrived.
 */
class CarListShowTask implements Runnable {
    final CarListBridge bridge;

    CarListShowTask(CarListBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.fragment.confirmButton.setVisibility(View.VISIBLE);
    }
}
