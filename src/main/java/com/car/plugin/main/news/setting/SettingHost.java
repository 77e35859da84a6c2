/*
 * Lets setting views open a fragment by code and reach the hosting FragmentActivity.
 */
package com.car.plugin.main.news.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public interface SettingHost {
    void showFragment(int code, Bundle arguments);
    FragmentActivity getActivity();
}
