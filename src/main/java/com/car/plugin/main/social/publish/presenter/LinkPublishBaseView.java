/*
 * Abstract callbacks the presenter calls: supported site names, a parsed video or parse error,
 * publish success or failure, progress show and hide, and closing the circle dialog.
 */
package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.mvp.BaseView;

import java.util.List;

import com.car.plugin.main.social.data.bean.VideoInfo;

/**
 * View contract for publishing a video link; PublishPresenter drives it.
 */
public abstract class LinkPublishBaseView extends BaseView<PublishPresenter> {

    public abstract void showSupportedTypes(List<String> types);

    public abstract void showVideoInfo(VideoInfo info);

    public abstract void showParseError();

    public abstract void showPublishSuccess();

    public abstract void showPublishFailed();

    public abstract void showProgress();

    public abstract void hideProgress();

    public abstract void closeCircleDialog();
}
