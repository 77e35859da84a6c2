/*
 * Declares two no-argument callbacks, onShow and onHide, for visibility changes.
 */
package com.car.plugin.main.news.detail.view;

public interface ControlVisibilityListener {
    void onShow();

    void onHide();
}
