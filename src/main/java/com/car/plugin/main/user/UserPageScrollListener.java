/*
 * Passes the t value reported on each scroll change to updateToolbarAlpha, which turns it into the
 * toolbar's opacity and the back button's gray.
 */
package com.car.plugin.main.user;

import com.car.plugin.main.news.view.OnScrollChangedListener;

class UserPageScrollListener implements OnScrollChangedListener {
    final UserMainPageActivity activity;

    UserPageScrollListener(UserMainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        activity.updateToolbarAlpha(t);
    }
}
