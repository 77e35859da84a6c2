/*
 * A dialog button listener that asks the presenter's PhotoPicker to pick a photo for the fragment.
 * It needs photoHelper, which only exists after init.
 */
package com.car.plugin.main.news.setting.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

class PhotoCropClickListener implements View.OnClickListener {

    final AccountSettingPresenter presenter;

    final Fragment fragment;

    PhotoCropClickListener(AccountSettingPresenter presenter, Fragment fragment) {

        this.presenter = presenter;

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        presenter.photoHelper.pickPhoto(fragment);

    }

}
