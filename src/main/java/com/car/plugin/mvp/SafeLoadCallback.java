/*
 * Data callback that forwards a success or an error to overridable handlers only while its
 * presenter is still reachable and not detached; otherwise it logs and drops the result. The
 * presenter is held through a SoftReference, so a pending request does not keep it strongly
 * reachable.
 */
package com.car.plugin.mvp;

import com.car.plugin.common.Logger;
import com.car.plugin.data.callback.DataCallback;

import java.lang.ref.SoftReference;

public class SafeLoadCallback<T, P extends BasePresenter> implements DataCallback<T> {

    private SoftReference<P> presenterRef = null;

    protected SafeLoadCallback(P presenter) {
        this.presenterRef = new SoftReference<>(presenter);
    }

    @Override
    public final void onSuccess(T data) {
        BasePresenter presenter = null;
        if (presenterRef != null) {
            presenter = presenterRef.get();
            // A cleared reference or a detached presenter both fall through to the log line;
            // subclasses override handleSuccess, because onSuccess is final.
            if (presenter != null && !presenter.isDetached()) {
                handleSuccess(data);
                return;
            }
        }
        Logger.logError("SafeLoadDataCallback:" + presenter + " Had destroy!!");
    }

    protected void handleSuccess(T data) {
    }

    protected void handleFailure(int statusCode, String msg) {
    }

    @Override
    public final void onError(int statusCode, String msg) {
        BasePresenter presenter = null;
        if (presenterRef != null) {
            presenter = presenterRef.get();
            if (presenter != null && !presenter.isDetached()) {
                handleFailure(statusCode, msg);
                return;
            }
        }
        Logger.logError("SafeLoadDataCallback:" + presenter + " Had destroy!!");
    }
}
