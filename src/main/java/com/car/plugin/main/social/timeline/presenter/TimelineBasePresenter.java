/*
 * Presenter base bound to a TimelineView that also carries the TimelineActions contract.
 * Subclasses supply the binder factory, scrollToTop and refresh, which views and listeners reach
 * through getPresenter().
 */
package com.car.plugin.main.social.timeline.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.main.social.timeline.binderfactory.AbstractBinderFactory;
import com.car.plugin.mvp.BasePresenter;

public abstract class TimelineBasePresenter extends BasePresenter<TimelineView>
        implements TimelineActions {
    public TimelineBasePresenter(@NonNull TimelineView view) {
        super(view);
    }

    public abstract AbstractBinderFactory getModel();

    public abstract void scrollToTop();

    /**
     * 刷新列表
     */
    public abstract void refresh();
}
