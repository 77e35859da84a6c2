/*
 * Gives auth states shared defaults: the view is inflated from the subclass's getLayoutId, the
 * button reads R.string.id_auth_commit, states are dismissible, and showDialog does nothing.
 */
package com.car.plugin.main.news.setting.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.AuthPresenter;

public abstract class BaseAuthState implements AuthState{

    @Override
    public final View createView(Context context){
        // With a null parent, the inflated root gets no layout params from a container.
        return LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    @Override
    public void showDialog(Context context, AuthPresenter presenter, int requestCode) {

    }

    @Override
    public String getButtonText(Context context) {
        return context.getResources().getString(R.string.id_auth_commit);
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    abstract int getLayoutId();
}
