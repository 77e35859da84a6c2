/*
 * Maps integer codes to new setting screens and to new authentication state objects, creating a
 * fresh instance on every call. Unknown codes get a default rather than an error.
 */
package com.car.plugin.setting.factory;

import com.car.plugin.setting.auth.AuthStateBase;
import com.car.plugin.setting.auth.AuthStateFailed;
import com.car.plugin.setting.auth.AuthStateNormal;
import com.car.plugin.setting.auth.AuthStateProcessing;
import com.car.plugin.setting.auth.AuthStateSuccess;
import com.car.plugin.setting.auth.AuthStateUploadFail;
import com.car.plugin.setting.auth.AuthStateUploading;
import com.car.plugin.setting.auth.IAuthState;
import com.car.plugin.setting.fragment.SettingBaseFragment;
import com.car.plugin.setting.fragment.SettingCarAuthFragment;
import com.car.plugin.setting.fragment.SettingCarSelectFragment;
import com.car.plugin.setting.fragment.SettingExpertAuthFragment;
import com.car.plugin.setting.fragment.SettingFeedBackFragment;
import com.car.plugin.setting.fragment.SettingUserInfoEditFragment;

public class SettingFactory {

    /**
     * Codes 2, 3, 4, 5 and 7 each pick a fragment. Any other code, such as 1 or 6, gets the same
     * user-info edit fragment as 7.
     */
    public static SettingBaseFragment createFragment(int settingFragment) {
        SettingBaseFragment fragment;
        switch (settingFragment) {
            case 2:
                fragment = new SettingExpertAuthFragment();
                break;
            case 3:
                fragment = new SettingFeedBackFragment();
                break;
            case 4:
                fragment = new SettingCarAuthFragment();
                break;
            case 5:
                fragment = new SettingCarSelectFragment();
                break;
            case 7:
                fragment = new SettingUserInfoEditFragment();
                break;
            default:
                fragment = new SettingUserInfoEditFragment();
                break;
        }
        return fragment;
    }

    /**
     * Each code from 1 to 6 yields the state whose getState returns that same code, so
     * createAuthState(6).getState() is 6. Any other code yields the code-1 state, so
     * createAuthState(0).getState() is 1 and the passed code is lost.
     */
    public static IAuthState createAuthState(int authState) {
        // Declared as AuthStateBase yet returned as IAuthState, which every branch's class
        // implements through that base.
        AuthStateBase authStateBase;
        switch (authState) {
            case 1:
                authStateBase = new AuthStateNormal();
                break;
            case 2:
                authStateBase = new AuthStateProcessing();
                break;
            case 3:
                authStateBase = new AuthStateFailed();
                break;
            case 4:
                authStateBase = new AuthStateSuccess();
                break;
            case 5:
                authStateBase = new AuthStateUploading();
                break;
            case 6:
                authStateBase = new AuthStateUploadFail();
                break;
            default:
                authStateBase = new AuthStateNormal();
                break;
        }
        return authStateBase;
    }
}
