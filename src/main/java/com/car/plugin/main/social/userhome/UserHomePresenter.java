/*
 * Presenter that requests another user's profile by uid and delivers the result to its
 * UserHomeView through PersonInfoCallback.
 */
package com.car.plugin.main.social.userhome;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.SocialRepository;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;

public class UserHomePresenter extends UserHomePresenterBase {

    private SocialRepository infoRepository;
    /**
     * Package-visible so PersonInfoCallback can call showUserInfo or showLoadError on it.
     */
    UserHomeView homeView;

    public UserHomePresenter(@NonNull SocialRepository repository, @NonNull UserHomeView view) {
        super(view);
        this.infoRepository = repository;
        this.homeView = view;
    }

    /**
     * Each call builds a new request and a new callback, so every call delivers its own result to
     * the view.
     */
    public void loadUserInfo(String uid) {
        OtherPersonInfoRequest request = new OtherPersonInfoRequest();
        request.setTargetUid(uid);
        infoRepository.loadOtherPersonInfo(request,new PersonInfoCallback(this));
    }
}
