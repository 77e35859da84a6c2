/*
 * Holds one tab's title and its selected and unselected drawable ids, and returns them through
 * TabEntityInfo. The fields are public and can change after construction, and the getters return
 * whatever the fields hold at the time.
 */
package com.car.plugin.main.news.tab.tablayout.entity;

import com.car.plugin.main.news.tab.tablayout.listener.TabEntityInfo;

public class TabEntity implements TabEntityInfo {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getUnselectedIcon() {
        return unselectedIcon;
    }
}
