/*
 * Shared base for the authentication states. It builds a state's view by inflating the layout id
 * that each subclass supplies, and it gives defaults a subclass may override: the standard commit
 * text, an enabled commit button and no pop-up.
 */
package com.car.plugin.setting.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.car.plugin.main.R;
import com.car.plugin.setting.SettingContract;

public abstract class AuthStateBase implements IAuthState {

    /**
     * Final so every state builds its view the same way, and only the layout id varies between
     * states.
     */
    public final View getAuthStateShowView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(getAuthStateShowViewId(), null);
    }

    abstract int getAuthStateShowViewId();


    @Override
    public String getCommitBtnText(Context context) {
        return context.getResources().getString(R.string.id_auth_commit);
    }

    @Override
    public boolean getCommitBtnEnabled() {
        return true;
    }

    @Override
    public void showExpertCurrentProcessPop(Context context, SettingContract.ISettingView iSettingView, int authType) {
        // do nothings
    }


}
