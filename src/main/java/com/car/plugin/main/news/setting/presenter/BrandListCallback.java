package com.car.plugin.main.news.setting.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;

class BrandListCallback implements DataCallback<BrandList> {

    final UserCenterPresenter presenter;

    BrandListCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BrandList data) {

    }

    @Override
    public void onError(int err, String msg) {

    }
}
