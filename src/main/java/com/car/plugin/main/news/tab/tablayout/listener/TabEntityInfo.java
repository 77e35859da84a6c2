/*
 * Describes a tab by its title and two drawable resource ids, one for the selected state and one
 * for the unselected state.
 */
package com.car.plugin.main.news.tab.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface TabEntityInfo {

    String getTitle();

    @DrawableRes
    int getSelectedIcon();

    @DrawableRes
    int getUnselectedIcon();
}
