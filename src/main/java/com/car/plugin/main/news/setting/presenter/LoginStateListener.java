package com.car.plugin.main.news.setting.presenter;

import com.car.plugin.main.news.session.UserInfoListener;

class LoginStateListener implements UserInfoListener {

    final UserCenterPresenter presenter;

    LoginStateListener(UserCenterPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    final public void onUserInfoChanged() {
        presenter.loadPersonalInfo();
    }


}
