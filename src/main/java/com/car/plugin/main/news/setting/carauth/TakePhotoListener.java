package com.car.plugin.main.news.setting.carauth;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Hands a tap on the car photo area to the presenter.
 */
class TakePhotoListener implements View.OnClickListener {
    final CarAuthFragment owner;

    TakePhotoListener(CarAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = owner.getActivity();
        // The click may arrive after detach, so a null activity skips the call.
        if (activity != null) {
            owner.presenter.attachFragment(owner, activity);
        }
    }
}
