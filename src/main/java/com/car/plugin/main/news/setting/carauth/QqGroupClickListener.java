/*
 * Join-group button handler. It checks that the QQ package is installed and shows a toast if it is
 * not. Otherwise it calls openQqGroup with the static key, which shows the same toast if the
 * launch fails.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.View;

import com.car.plugin.common.PackageUtil;

class QqGroupClickListener implements View.OnClickListener {
    final FeedbackFragment owner;

    QqGroupClickListener(FeedbackFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean installed = PackageUtil.isPackageInstalled(
                owner.getActivity().getApplicationContext(),
                "com.tencent.mobileqq");
        if (!installed) {
            owner.showQqNotInstalled();
        } else {
            owner.openQqGroup(FeedbackFragment.qqGroupKey);
        }
    }
}
