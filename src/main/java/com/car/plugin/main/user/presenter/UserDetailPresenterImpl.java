/*
 * Loads the parts of another user's detail screen: favorite articles, comments and profile info
 * each get their own request and callback, and each callback reports straight to the view field.
 * updateCertification fills the shared auth dialog from profile info and then refreshes the user
 * view.
 */
package com.car.plugin.main.user.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.callback.SocialRepository;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;

public class UserDetailPresenterImpl implements UserDetailPresenter {
    UserDetailView view;
    private SocialRepository dataSource;

    public UserDetailPresenterImpl(@NonNull CarRepository source, @NonNull UserDetailView view) {
        dataSource = source;
        this.view = view;
    }
    public void loadFavArticles(String targetUid) {
        LoadMyListRequest request = new LoadMyListRequest();
        // A null or empty result is skipped by FavArticleDetailCallback, so no empty state is
        // shown.
        request.setNumber(3);
        request.setTarget_uid(targetUid);
        dataSource.loadMyFavArticles(request,new FavArticleDetailCallback(this));
    }

    public void loadComments(String targetUid) {
        LoadMyListRequest request = new LoadMyListRequest();
        request.setNumber(3);
        request.setTarget_uid(targetUid);
        dataSource.loadMyCommentList(request,new CommentDetailCallback(this));
    }

    public void loadOtherPersonInfo(String targetUid) {
        OtherPersonInfoRequest request = new OtherPersonInfoRequest();
        request.setTargetUid(targetUid);
        dataSource.loadOtherPersonInfo(request,new OtherPersonDetailCallback(this));
    }

    /**
     * 更新个人信息。
     */
    public void updateCertification(Context context, OtherPersonInfo info) {
        info.getPersonal_certification();
        OtherPersonInfo.ProfessionalCertificationBean certification = info.getProfessional_certification();

        AuthDialog authDialog = AuthDialog.getInstance();
        // Only dialog type 2 is filled with avatar, nickname and certification description; types
        // 1, 3 and any other leave the dialog unchanged.
        switch (AuthDialog.getInstance().getType()) {
            case 1:
                break;
            case 2:
                // Needs a non-null professional certification here, or getDescription throws
                // NullPointerException.
                authDialog.setExpertInfo(info.getAvatar(), info.getNickname(), certification.getDescription());
                break;
            case 3:
                break;
        }

        // Runs for every dialog type, after the switch.
        view.refreshUserView();
    }
}
