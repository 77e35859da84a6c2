/*
 * Presenter for the circle list that forwards user actions to the shared CircleManager. Results do
 * not come back from these calls. They arrive later through the CircleListener registered by
 * CirclesView.
 */
package com.car.plugin.main.social.circles.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.CircleItem;

public class CirclesPresenter2 extends CirclesItemPresenter {

    public CirclesPresenter2(@NonNull CirclesPresenter view) {
        super(view);
    }

    @Override
    public void loadCircles() {
        CircleManager.getInstance().loadCircles();
    }

    /**
     * Null items are ignored here, because CircleManager would read the ID of the item.
     */
    @Override
    public void joinCircle(CircleItem item) {
        if (item == null) {
            return;
        }
        CircleManager.getInstance().joinCircle(item);
    }

    @Override
    public void quitCircle(CircleItem item) {
        if (item == null) {
            return;
        }
        CircleManager.getInstance().quitCircle(item);
    }

    @Override
    public void openCircle(CircleItem item) {
        getView().onCircleClicked(item);
    }

    /**
     * Only rebinds the heads on screen and loads nothing.
     */
    @Override
    public void refreshCircles() {
        getView().updateVisibleHeads();
    }
}
