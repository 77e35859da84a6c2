/*
 * Success state with code 4: it shows the success layout and keeps every base default.
 */
package com.car.plugin.setting.auth;

import com.car.plugin.main.R;

public class AuthStateSuccess extends AuthStateBase {

    @Override
    public int getState() {
        return 4;
    }

    @Override
    int getAuthStateShowViewId() {
        return R.layout.auth_content_success;
    }

}
