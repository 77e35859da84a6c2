/*
 * Declares one state of the auth screen. A state supplies its content view, an optional dialog for
 * a request code, its button text and whether it can be dismissed.
 */
package com.car.plugin.main.news.setting.auth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.car.plugin.main.news.setting.AuthPresenter;

public interface AuthState {

    View createView(Context context);
    void showDialog(Context context, @NonNull AuthPresenter presenter, int requestCode);
    String getButtonText(Context context);
    boolean isDismissible();
}
