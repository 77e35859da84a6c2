/*
 * Loads one other user's profile for OtherPersonInfoView: each call builds a fresh request for the
 * target uid and hands the result to OtherPersonInfoCallback, which shows it on the view field.
 * The CarRepository passed in is used through its SocialRepository type.
 */
package com.car.plugin.main.user.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.callback.SocialRepository;

public class OtherPersonInfoPresenterImpl implements OtherPersonInfoPresenter {
    OtherPersonInfoView view;
    private SocialRepository dataSource;

    public OtherPersonInfoPresenterImpl(@NonNull CarRepository source, @NonNull OtherPersonInfoView view) {
        dataSource = source;
        this.view = view;
    }

    public void loadOtherPersonInfo(String targetUid) {
        OtherPersonInfoRequest request = new OtherPersonInfoRequest();
        request.setTargetUid(targetUid);
        dataSource.loadOtherPersonInfo(request,new OtherPersonInfoCallback(this));
    }

}
