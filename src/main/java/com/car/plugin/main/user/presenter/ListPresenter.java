/*
 * Marker interface: adds no members to Presentable, and its type parameter is not used.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.mvp.Presentable;

public interface ListPresenter<T> extends Presentable {
}
