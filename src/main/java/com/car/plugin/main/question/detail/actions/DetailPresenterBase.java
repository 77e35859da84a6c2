/*
 * Abstract presenter base tied to DetailViewBase; its constructor takes a non-null view and passes
 * it to BasePresenter.
 */
package com.car.plugin.main.question.detail.actions;

import android.support.annotation.NonNull;

import com.car.plugin.mvp.BasePresenter;

public abstract class DetailPresenterBase extends BasePresenter<DetailViewBase> {
    public DetailPresenterBase(@NonNull DetailViewBase view) {
        super(view);
    }
}
