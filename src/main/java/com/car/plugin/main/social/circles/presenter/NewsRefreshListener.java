package com.car.plugin.main.social.circles.presenter;

import com.car.plugin.main.news.session.UserInfoListener;
import com.car.plugin.main.social.circles.model.CircleManager;

/**
 * Any user-info change reloads circles through the shared manager, and every registered screen
 * receives the result.
 */
class NewsRefreshListener implements UserInfoListener {

    @Override
    public void onUserInfoChanged() {
        CircleManager.getInstance().loadCircles();
    }
}
