/*
 * Reports activity inside a circle list as cmcar_cirle_list2 events. reportAction sends an event
 * with zero counts and, for action 1, starts the stay timer. Meanwhile addLookupName and
 * countClick accumulate in static state. reportStay then sends the totals as action 51 and clears
 * that state together with StateClickReport's source-3 click set.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

import java.util.HashSet;

/**
 * 圈子列表内部上报
 */
public class CircleListTwoReport extends BaseReport {

    public CircleListTwoReport() {
        super("cmcar_cirle_list2");
    }

    CircleListTwoReport setAction(int action) {
        set("action", action);
        return this;
    }

    private CircleListTwoReport setNetwork(int network) {
        set("network", network);
        return this;
    }

    private CircleListTwoReport setLookupNums(int lookupNums) {
        set("lookup_nums", lookupNums);
        return this;
    }

    private CircleListTwoReport setClickNums(int clickNums) {
        set("click_nums", clickNums);
        return this;
    }

    private CircleListTwoReport setStaytime(int staytime) {
        set("staytime", staytime);
        return this;
    }

    private CircleListTwoReport setQuanziName(String quanziName) {
        set("quanzi_name", quanziName);
        return this;
    }

    /**
     * Static counters shared by every caller until reportStay clears them.
     */
    private static int clickCount = 0;
    private static long startTime = 0;
    /**
     * A set, so lookup_nums counts distinct names: adding the same name twice counts once.
     */
    private static HashSet<String> lookupNames = new HashSet<String>();

    // action 为 1 时开始计时，随后发起上报
    public static void reportAction(int action, String quanziName) {
        if (action == 1) {
            startTime = System.currentTimeMillis();
        }

        new CircleListTwoReport()
                .setAction(action)
                .setNetwork(
                        getNetworkType(MainPluginApp.getAppContext()))
                .setLookupNums(0).setClickNums(0).setStaytime(0)
                .setQuanziName(quanziName).report();
    }

    public static synchronized void addLookupName(String name) {
        lookupNames.add(name);
    }

    public static synchronized void countClick() {
        clickCount++;
    }

    // 停留超过 1 秒时上报汇总数据并重置计数
    public static synchronized void reportStay(String quanziName) {
        // With startTime 0 this is the whole epoch in seconds, hence the startTime check.
        int staytime = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        // Needs at least 2 whole seconds: 1,900 ms gives 1 and nothing is sent, leaving counters
        // and timer in place.
        if (startTime != 0 && staytime > 1) {
            new CircleListTwoReport()
                    .setAction(51)
                    .setNetwork(
                            getNetworkType(MainPluginApp.getAppContext()))
                    .setLookupNums(lookupNames.size())
                    .setClickNums(clickCount).setStaytime(staytime)
                    .setQuanziName(quanziName).report();
            clickCount = 0;
            startTime = 0;
            lookupNames.clear();
            // Lets the same articles be reported as first clicks again for source 3.
            StateClickReport.clearClicked(3);
        }
    }

}
