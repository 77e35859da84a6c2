/*
 * Receives the result of the server-side WeChat logout that LoginManager.logout starts. Success
 * does nothing. An error shows the logout string as a short toast only when its code is 0 and its
 * message is empty; any other error is silent.
 */
package com.car.plugin.main.news.session;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;

class LogoutCallback implements DataCallback<Void> {
    final LoginManager manager;
    final Context context;

    LogoutCallback(LoginManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(Void data) {

    }

    @Override
    public void onError(int code, String errMsg) {
        if (code == 0 && TextUtils.isEmpty(errMsg)) {
            Toast.makeText(context, context.getString(R.string.logout), Toast.LENGTH_SHORT).show();
        }
    }
}
