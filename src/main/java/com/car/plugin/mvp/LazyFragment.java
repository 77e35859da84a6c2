/*
 * Fragment base that reports visibility only while the fragment is both started and marked visible
 * to the user. onStart and onStop report a change while the hint is set. Hint changes report only
 * after the first start.
 */
package com.car.plugin.mvp;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {

    private boolean started = false;

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // started is never reset in onStop, so hint changes after a stop are still reported.
        if (started) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    protected abstract void onVisibilityChanged(boolean visible);
}
