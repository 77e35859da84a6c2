/*
 * Defines the operations the image publish screen asks of its presenter: publishing photos with
 * text into a circle, controlling progress and reset, and listing, choosing and joining circles.
 * ImagePublishPresenterImpl supplies the logic against an ImagePublishView.
 */
package com.car.plugin.main.social.publish.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.publish.image.PhotoItem;
import com.car.plugin.mvp.BasePresenter;

import java.util.List;

public abstract class ImagePublishPresenter extends BasePresenter<ImagePublishView> {

    public ImagePublishPresenter(@NonNull ImagePublishView view) {
        super(view);
    }

    public abstract void publishImages(List<PhotoItem> items, String content, String circleId);

    public abstract void dismissProgress();

    public abstract void resetState();

    public abstract void selectCircleAt(int index);

    public abstract List<CircleItem> getCircles();

    public abstract List<CircleItem> getRecentCircles();

    public abstract void selectCircle(CircleItem item);

    public abstract boolean isNewsAvailable();
}
