/*
 * Abstract view base paired with DetailPresenterBase, declaring four UI hooks that subclasses
 * implement: reply dialog, share dialog, follow state and popup dismissal.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.mvp.BaseView;

public abstract class DetailViewBase extends BaseView<DetailPresenterBase> {
    public DetailViewBase() {
    }

    public abstract void showReplyDialog();

    public abstract void showShareDialog();

    public abstract void showFollowState();

    public abstract void dismissPopup();
}
