package com.car.plugin.mvp;

import android.support.annotation.NonNull;

public abstract class BasePresenter<V extends BaseView> implements Presentable {

    private V view;

    private boolean attached = false;

    /**
     * Links both ways. The view receives this presenter before the presenter stores the view.
     */
    public BasePresenter(@NonNull V v) {
        v.setPresenter(this);
        this.view = v;
    }

    public final boolean isAttached() {
        return attached;
    }

    public final V getView() {
        return view;
    }

    /**
     * Package-private. The flag is set before onAttach, so the hook already sees isAttached() as
     * true.
     */
    final void attach() {
        this.attached = true;
        onAttach();
    }

    protected void onAttach() {
    }


}
