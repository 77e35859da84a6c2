/*
 * Default state with code 1: it shows the normal layout and keeps every base default.
 */
package com.car.plugin.setting.auth;

import com.car.plugin.main.R;

public class AuthStateNormal extends AuthStateBase {
    @Override
    public int getState() {
        return 1;
    }

    @Override
    int getAuthStateShowViewId() {
        return R.layout.auth_content_normal;
    }

}
