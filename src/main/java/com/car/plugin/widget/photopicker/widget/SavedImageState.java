/*
 * Holds a zoom level, translation and scale type taken from a `TouchImageView`, as public mutable
 * fields with no behavior of its own.
 */
package com.car.plugin.widget.photopicker.widget;

import android.widget.ImageView;

class SavedImageState {
  final TouchImageView view;
  public float zoom;
  public float translateX;
  public float translateY;
  public ImageView.ScaleType scaleType;

  public SavedImageState(TouchImageView view, float zoom, float translateX, float translateY, ImageView.ScaleType scaleType) {
    this.view = view;
    this.zoom = zoom;
    this.translateX = translateX;
    this.translateY = translateY;
    this.scaleType = scaleType;
  }
}
