/*
 * Base presenter bound to UserHomeView; it passes the view to BasePresenter and adds no behaviour.
 */
package com.car.plugin.main.social.userhome;

import android.support.annotation.NonNull;

import com.car.plugin.mvp.BasePresenter;

public abstract class UserHomePresenterBase extends BasePresenter<UserHomeView> {
    public UserHomePresenterBase(@NonNull UserHomeView view) {
        super(view);
    }
}
