/*
 * Builds the cmcar_bottom_tab event with a tab id and a red-number flag byte; setters chain by
 * returning this.
 */
package com.car.plugin.report;

import com.car.plugin.device.BaseReport;

public class BottomTabReport extends BaseReport {

    public BottomTabReport() {
        super("cmcar_bottom_tab");
    }

    public BottomTabReport setBottomId(int bottomId) {
        set("bottom_id", bottomId);
        return this;
    }

    public BottomTabReport setRedNum(byte redNum) {
        set("is_rednum", redNum);
        return this;
    }
}
