/*
 * Marker interface extending Presentable; it adds no methods of its own.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.mvp.Presentable;

public interface BrandContract extends Presentable {
}
