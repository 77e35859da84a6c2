/*
 * Called by the view's gesture and animation code whenever the image may have moved or scaled.
 */
package com.car.plugin.widget.photopicker.widget;

public interface OnImageChangedListener {

//    图片缩放或移动时调用
  void onImageChanged();
}
