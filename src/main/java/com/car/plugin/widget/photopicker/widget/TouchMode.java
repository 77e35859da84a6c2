/*
 * The interaction states that the view's gesture and animation code switches between.
 */
package com.car.plugin.widget.photopicker.widget;

/**
 *  touch模式, 五种
 */
enum TouchMode {
  NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
