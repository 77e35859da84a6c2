/*
 * Builds one news-item report named "cmcar_newsclick"; each setter stores one field in the
 * BaseReport and returns this, so calls chain.
 */
package com.car.plugin.report;

import com.car.plugin.device.BaseReport;

/**
 * 新闻条目上报: action 1 shown in the list, 2 clicked.
 */
public class cmcar_newsclick extends BaseReport {

    public cmcar_newsclick() {
        super("cmcar_newsclick");
    }

    public cmcar_newsclick newsId(String newsId) {
        set("newsid", newsId);
        return this;
    }

    public cmcar_newsclick newsTopic(String newsTopic) {
        set("newstopic", newsTopic);
        return this;
    }

    public cmcar_newsclick newsAction(byte action) {
        set("newsaction", action);
        return this;
    }
}
