/*
 * Lists what the image publish presenter may ask of its screen: showing picked images and the
 * selected circle, progress, messages, the result code, resetting state and finishing the publish.
 */
package com.car.plugin.main.social.publish.presenter;

import android.support.annotation.StringRes;

import com.car.plugin.mvp.BaseView;

import java.util.List;

public abstract class ImagePublishView extends BaseView<ImagePublishPresenter> {

    public abstract void setSelectedCircle(int index);

    public abstract void showImages(List<String> selectedImages);

    public abstract void setResultCode(int resultCode);

    public abstract void dismissProgress();

    public abstract void showErrorMessage(@StringRes int errResId);

    public abstract void resetState();

    public abstract void showProgress();

    public abstract void finishPublish();
}
