package com.car.plugin.data.bean;

/**
 * Reply of get_tab_list (ServiceApi.getTab, which nothing calls); no member of it is read.
 */
public class Tabs {
}
