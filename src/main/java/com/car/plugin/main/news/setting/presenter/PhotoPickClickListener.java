/*
 * A dialog button listener that calls PhotoPicker.takePhoto with the presenter's activity, which
 * is null until setHost, together with the fragment and a false flag.
 */
package com.car.plugin.main.news.setting.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

class PhotoPickClickListener implements View.OnClickListener {

    final AccountSettingPresenter presenter;

    final Fragment fragment;

    PhotoPickClickListener(AccountSettingPresenter presenter, Fragment fragment) {

        this.presenter = presenter;

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        presenter.photoHelper.takePhoto(presenter.getActivity(), fragment, false);

    }

}
