/*
 * Callback for the request in PushIdSync.syncPushId; both success and error are ignored.
 */
package com.car.plugin.mipush.sync;

import com.car.plugin.data.callback.DataCallback;

final class PushIdSaveCallback implements DataCallback<Void> {
    @Override
    public void onSuccess(Void aVoid) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
