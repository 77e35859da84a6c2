/*
 * Declares the view side of the circles list, extending BaseView. It has callbacks for loaded,
 * appended and cleared circles, load failure, join, quit and click events, and header updates.
 */
package com.car.plugin.main.social.circles.presenter;

import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.mvp.BaseView;

import java.util.List;

public abstract class CirclesPresenter extends BaseView<CirclesItemPresenter> {

  abstract void onCirclesLoaded(List<CircleItem> circlesBeans);

  abstract void showLoadFailed();

  abstract void onCircleJoined(CircleItem circleItem);

  abstract void onCircleQuit(CircleItem circleItem);

  abstract void onCircleClicked(CircleItem circleItem);

  abstract void appendCircles(List<CircleItem> circlesBeans);

  abstract void updateVisibleHeads();

  abstract void clearCircles();
}
