/*
 * View base that keeps its presenter in a public field. detach forwards to the presenter's detach,
 * which marks it detached so SafeLoadCallback drops later results.
 */
package com.car.plugin.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

public class BaseView<P extends BasePresenter> implements Attachable<P> {

    public P presenter;

    @CallSuper
    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @NonNull
    public final P getPresenter() {
        return presenter;
    }

    @CallSuper
    public void detach() {
        // A view that never had a presenter set does nothing here.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
