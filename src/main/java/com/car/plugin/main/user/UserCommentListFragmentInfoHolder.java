package com.car.plugin.main.user;

import android.view.View;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.main.news.setting.auth2.AuthDialog;

/**
 * A tap on the expert description opens the certification popup with this user's expert info.
 */
class UserCommentListFragmentInfoHolder implements View.OnClickListener {
    final UserMainPageActivity activity;
    final OtherPersonInfo info;

    UserCommentListFragmentInfoHolder(UserMainPageActivity activity, OtherPersonInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The description belongs to the expert (type 2) certification.
        AuthDialog.getInstance().setType(2);
        activity.presenter.updateCertification(activity, info);
    }
}
