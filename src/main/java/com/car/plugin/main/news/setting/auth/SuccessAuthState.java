/*
 * Selects the success auth content layout and keeps all other BaseAuthState defaults.
 */
package com.car.plugin.main.news.setting.auth;

import com.car.plugin.main.R;

public class SuccessAuthState extends BaseAuthState {

    @Override
    int getLayoutId() {
        return R.layout.auth_content_success;
    }
}
