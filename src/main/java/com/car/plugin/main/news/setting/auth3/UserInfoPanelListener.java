/*
 * Receives taps on the two authentication rows of UserInfoPanel.
 */
package com.car.plugin.main.news.setting.auth3;

public interface UserInfoPanelListener {
    void onExpertAuthTap();
    void onCarAuthTap();
}
