/*
 * Callback that receives a tapped brand and its list position.
 */
package com.car.plugin.main.question.ask.listener;

import com.car.plugin.main.question.bean.Brand;

public interface BrandClickListener {
    /**
     * 车系选择回调
     */
    void onBrandClick(Brand brand, int position);
}
