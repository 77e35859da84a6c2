/*
 * Login-state listener: on any user info change it detaches itself first, so the reload runs once,
 * then reloads the fragment's list with a loading indicator.
 */
package com.car.plugin.main.user.profile;

import com.car.plugin.main.news.session.UserInfoListener;

class ContentChangeListener implements UserInfoListener {
    final BaseRecyclerFragment fragment;

    ContentChangeListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged() {
        fragment.unregisterContentListener();
        fragment.reloadContent();
    }
}
