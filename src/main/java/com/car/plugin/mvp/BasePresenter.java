package com.car.plugin.mvp;

import android.support.annotation.NonNull;

public abstract class BasePresenter<V extends BaseView> implements Presentable {

    private V view;

    private boolean detached = false;

    /**
     * Links both ways. The view receives this presenter before the presenter stores the view.
     */
    public BasePresenter(@NonNull V v) {
        v.setPresenter(this);
        this.view = v;
    }

    public final boolean isDetached() {
        return detached;
    }

    public final V getView() {
        return view;
    }

    /**
     * Package-private. The flag is set before onDetach, so the hook already sees isDetached() as
     * true.
     */
    final void detach() {
        this.detached = true;
        onDetach();
    }

    protected void onDetach() {
    }


}
