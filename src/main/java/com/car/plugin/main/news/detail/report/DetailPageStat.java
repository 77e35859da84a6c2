/*
 * Collects the fields of one detail-page report under the name cmcar_detailpage. Each setter
 * stores one key and returns the report so calls can be chained. setNetworking reads the network
 * state from the app context. setNewsStyle stores 1 for a null or empty cover picture URL and 2
 * otherwise.
 */
package com.car.plugin.main.news.detail.report;

import android.text.TextUtils;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class DetailPageStat extends BaseReport {
    public DetailPageStat() {
        super("cmcar_detailpage");
    }

    public DetailPageStat setVideoFinished(byte value) {
        put("videofinish", value);
        return this;
    }

    public DetailPageStat setReadFinished(byte value) {
        put("readfinish", value);
        return this;
    }

    public DetailPageStat setVideoTime(int value) {
        put("videotime", value);
        return this;
    }

    public DetailPageStat setStayTime(int value) {
        put("stay_time", value);
        return this;
    }

    public DetailPageStat setNewsId(String value) {
        put("newsid", value);
        return this;
    }

    public DetailPageStat setSourceId(String value) {
        put("sourceid", value);
        return this;
    }

    public DetailPageStat setNetworking() {
        put("networking", getNetworkState(MainPluginApp.getAppContext()));
        return this;
    }

    public DetailPageStat setNewsStyle(String coverPicUrl) {
        byte value = TextUtils.isEmpty(coverPicUrl) ? (byte) 1 : (byte) 2;
        put("newsStyle", value);
        return this;
    }
}
