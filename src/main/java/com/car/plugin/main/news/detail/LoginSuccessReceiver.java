/*
 * Handles the login-success broadcast that NewsDetailPresenter registers. It reloads the praise
 * cache, asks whether the current user likes the article, and pushes that state to the comment
 * list, praise layout and bottom bar.
 */
package com.car.plugin.main.news.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {
    final NewsDetailPresenter outer;

    LoginSuccessReceiver(NewsDetailPresenter newsDetailPresenter) {
        outer = newsDetailPresenter;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        outer.listener.reloadPraiseCache();
        boolean like = outer.listener.isLikedByMe();
        outer.commentList.refreshPraiseStatus();
        outer.shareController.getPraiseLayout().setLiked(like);
        outer.bottomBar.setPraised(like);
    }
}
