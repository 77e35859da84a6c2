/*
 * Tracks a home-list visit as cmcar_home_list events. reportAction sends an action with zero
 * counts and starts the timer on action 1, addLookupName and countClick accumulate, and reportEnd
 * sends the totals as action 51. The summary also clears StateClickReport's source-1 click set, so
 * home-list clicks are deduplicated per visit.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

import java.util.HashSet;

/**
 * 首页列表内部上报
 */
public class HomeListReport extends BaseReport {

    public HomeListReport() {
        super("cmcar_home_list");
    }

    HomeListReport setAction(int action) {
        set("action", action);
        return this;
    }

    private HomeListReport setNetwork(int network) {
        set("network", network);
        return this;
    }

    private HomeListReport setLookupNums(int lookupNums) {
        set("lookup_nums", lookupNums);
        return this;
    }

    private HomeListReport setClickNums(int clickNums) {
        set("click_nums", clickNums);
        return this;
    }

    private HomeListReport setStaytime(int staytime) {
        set("staytime", staytime);
        return this;
    }

    private static int clickCount = 0;
    private static long startTime = 0;
    /**
     * Distinct names only; lookup_nums is the set size.
     */
    private static HashSet<String> lookupNames = new HashSet<String>();

    // action 为 1 时开始计时，随后发起上报
    public static void reportAction(int action) {
        if (action == 1) {
            startTime = System.currentTimeMillis();
        }

        new HomeListReport()
                .setAction(action)
                .setNetwork(getNetworkType(MainPluginApp.getAppContext()))
                .setLookupNums(0).setClickNums(0).setStaytime(0).report();
    }

    public static synchronized void addLookupName(String name) {
        lookupNames.add(name);
    }

    public static void countClick() {
        clickCount++;
    }

    // 停留超过 1 秒时上报汇总数据并重置计数
    public static synchronized void reportEnd() {
        // Computed before the guard; when startTime is 0 the value is meaningless and the guard
        // rejects it.
        int staytime = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        // A visit of 1.5 s truncates to 1 and is dropped without resetting, so clicks and names
        // carry into the next reportEnd that does send.
        if (startTime != 0 && staytime > 1) {
            new HomeListReport()
                    .setAction(51)
                    .setNetwork(getNetworkType(MainPluginApp.getAppContext()))
                    .setLookupNums(lookupNames.size())
                    .setClickNums(clickCount).setStaytime(staytime).report();
            clickCount = 0;
            startTime = 0;
            lookupNames.clear();
            StateClickReport.clearClicked(1);
        }
    }
}
