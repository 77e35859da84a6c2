/*
 * Turns integer codes into new settings fragments and new certification state handlers, one object
 * per call. Unknown codes never fail: fragments fall back to the user-info screen and handlers
 * fall back to the normal state.
 */
package com.car.plugin.main.news.setting.factory;

import android.os.Bundle;

import com.car.plugin.main.news.setting.auth.AuthState;
import com.car.plugin.main.news.setting.auth.BaseAuthState;
import com.car.plugin.main.news.setting.auth.FailedAuthState;
import com.car.plugin.main.news.setting.auth.NormalAuthState;
import com.car.plugin.main.news.setting.auth.ProcessingAuthState;
import com.car.plugin.main.news.setting.auth.SuccessAuthState;
import com.car.plugin.main.news.setting.auth.UploadFailAuthState;
import com.car.plugin.main.news.setting.auth.UploadingAuthState;
import com.car.plugin.main.news.setting.carauth.NicknameFragment;
import com.car.plugin.main.news.setting.carauth.BaseSettingFragment;
import com.car.plugin.main.news.setting.carauth.CarAuthFragment;
import com.car.plugin.main.news.setting.carauth.CarSelectFragment;
import com.car.plugin.main.news.setting.carauth.ExpertAuthFragment;
import com.car.plugin.main.news.setting.carauth.FeedbackFragment;
import com.car.plugin.main.news.setting.carauth.UserInfoFragment;

public class SettingFactory {
    /**
     * Codes 1 and 6 have no case and, like any other unlisted value, give UserInfoFragment, the
     * same as 7; for example, 4 gives CarAuthFragment.
     */
    public static BaseSettingFragment createFragment(int style, Bundle data) {
        BaseSettingFragment fragment;
        switch (style) {
            case 2:
                fragment = new ExpertAuthFragment();
                break;
            case 3:
                fragment = new FeedbackFragment();
                break;
            case 4:
                fragment = new CarAuthFragment();
                break;
            case 5:
                fragment = new CarSelectFragment();
                break;
            case 7:
                fragment = new UserInfoFragment();
                break;
            case 8:
                fragment = new NicknameFragment();
                break;
            default:
                fragment = new UserInfoFragment();
                break;
        }

        // Arguments are attached only when given, so a null Bundle leaves the fragment's arguments
        // unset.
        if (data != null) {
            fragment.setArguments(data);
        }

        return fragment;
    }

    /**
     * Code 1 and every unlisted value, such as 0 or 7, give NormalAuthState; 2 to 6 give the
     * processing, failed, success, uploading and upload-failed states in turn. The result is
     * returned as AuthState.
     */
    public static AuthState createHandler(int state) {
        BaseAuthState authState;
        switch (state) {
            case 1:
                authState = new NormalAuthState();
                break;
            case 2:
                authState = new ProcessingAuthState();
                break;
            case 3:
                authState = new FailedAuthState();
                break;
            case 4:
                authState = new SuccessAuthState();
                break;
            case 5:
                authState = new UploadingAuthState();
                break;
            case 6:
                authState = new UploadFailAuthState();
                break;
            default:
                authState = new NormalAuthState();
                break;
        }
        return authState;
    }
}
