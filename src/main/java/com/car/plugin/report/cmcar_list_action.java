package com.car.plugin.report;

import com.car.plugin.device.BaseReport;

/**
 * 新闻列表操作上报: action 2 load more, 3 pull to refresh, 4 open an article, 5 open a video
 * article, 6 scrolling stopped.
 */
public class cmcar_list_action extends BaseReport {

    public cmcar_list_action() {
        super("cmcar_list_action");
    }

    public cmcar_list_action action(byte action) {
        set("action", action);
        return this;
    }
}
