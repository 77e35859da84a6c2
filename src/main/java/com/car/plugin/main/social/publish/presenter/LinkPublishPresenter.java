/*
 * Turns link publish view actions into calls on the SocialRepositoryImpl singleton and routes the
 * results back to the view. Three callback classes carry the results: SupportedTypesCallback,
 * VideoParseCallback and LinkPublishCallback. Circle lists and joining go through the
 * CircleManager singleton, and the login check goes through LoginManager.
 */
package com.car.plugin.main.social.publish.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.remote.request.PublishLinkRequest;
import com.car.plugin.main.social.data.remote.request.VideoResolveRequest;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;

import java.util.List;

public class LinkPublishPresenter extends PublishPresenter {

    public LinkPublishPresenter(@NonNull LinkPublishBaseView view) {
        super(view);
    }

    @Override
    public void closeCircleDialog() {
        // Only forwards to the view, which enables the circle dialog's confirm button.
        getView().closeCircleDialog();
    }

    @Override
    public List<CircleItem> getCircles() {
        return CircleManager.getInstance().getJoinedCircles();
    }

    @Override
    public void loadSupportedLinkTypes() {
        SocialRepositoryImpl.getInstance().loadSupportedLinkTypes(new SupportedTypesCallback(this));
    }

    @Override
    public void resolveVideoLink(String link) {
        // Progress is shown before the request; VideoParseCallback hides it on both success and
        // error.
        getView().showProgress();
        VideoResolveRequest request = new VideoResolveRequest();
        request.setUrl(link);
        SocialRepositoryImpl.getInstance().resolveVideo(request, new VideoParseCallback(this));
    }

    @Override
        public void publishLink(String link, String des, String videoUrl, String circleId) {
        PublishLinkRequest request = new PublishLinkRequest();
        // The link becomes the source URL and des becomes the content; the video URL and circle id
        // are passed through as given.
        request.setSource_url(link);
        request.setContent(des);
        request.setVideo_url(videoUrl);
        request.setCircle_id(circleId);
        SocialRepositoryImpl.getInstance().publishLink(request, new LinkPublishCallback(this));
    }

    @Override
    public List<CircleItem> getRecentCircles() {
        // Recent circles here are the circles the user has not joined.
        return CircleManager.getInstance().getUnjoinedCircles();
    }

    @Override
    public void selectCircle(CircleItem item) {
        CircleManager circleManager = CircleManager.getInstance();
        // Joins the circle only when it is among the unjoined circles; a circle that is already
        // joined is left as it is.
        if (getRecentCircles().contains(item)) {
            circleManager.joinCircle(item);
        }
    }

    @Override
    public boolean isNewsAvailable() {
        return LoginManager.getInstance().isLoggedIn();
    }
}
