/*
 * Defines what the link publish view asks of its presenter: resolving a link into video info,
 * publishing it into a circle, loading supported link types, listing and joining circles, enabling
 * the dialog's confirm, and checking login.
 */
package com.car.plugin.main.social.publish.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.mvp.BasePresenter;

import java.util.List;

public abstract class PublishPresenter extends BasePresenter<LinkPublishBaseView> {

    public PublishPresenter(@NonNull LinkPublishBaseView view) {
        super(view);
    }

    public abstract void resolveVideoLink(String link);

    public abstract void publishLink(String link, String des, String videoUrl, String circleId);

    public abstract void loadSupportedLinkTypes();

    public abstract List<CircleItem> getCircles();

    public abstract List<CircleItem> getRecentCircles();

    public abstract void selectCircle(CircleItem item);

    public abstract void closeCircleDialog();

    public abstract boolean isNewsAvailable();

}
