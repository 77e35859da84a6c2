/*
 * Declares the presenter side of the circles list: joining, quitting and opening a circle, plus
 * loading and refreshing the list. It works against a view of type CirclesPresenter.
 * CirclesAdapter calls refreshCircles after each single insert or removal.
 */
package com.car.plugin.main.social.circles.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.mvp.BasePresenter;

public abstract class CirclesItemPresenter extends BasePresenter<CirclesPresenter> {

  public CirclesItemPresenter(@NonNull CirclesPresenter view) {
    super(view);
  }

  public abstract void joinCircle(CircleItem circleItem);

  public abstract void quitCircle(CircleItem circleItem);

  public abstract void openCircle(CircleItem circleItem);

  public abstract void loadCircles();

  public abstract void refreshCircles();
}
