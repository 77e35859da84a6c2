/*
 * Timeline presenter for one user's posts, loaded page by page from the social repository. reload
 * and refresh clear the cursor and fetch the first page, and scrollToTop fetches the next page.
 * Each request is built from the target uid, a page size of 10 and the cursor that the callbacks
 * store after each successful response. The first-page callbacks also forward the action count to
 * an optional listener.
 */
package com.car.plugin.main.social.userhome;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.main.social.data.repository.SocialRepository;
import com.car.plugin.main.social.timeline.binderfactory.AbstractBinderFactory;
import com.car.plugin.main.social.timeline.binderfactory.ActionBinderFactory;
import com.car.plugin.main.social.timeline.presenter.TimelinePresenter;
import com.car.plugin.main.social.timeline.presenter.TimelineView;

import java.util.List;

public class UserArticlesPresenter extends TimelinePresenter {

    private SocialRepository dataRepository;
    private String nickname;
    private String professionalTitle;
    /**
     * Paging cursor from the last successful response, package-visible so the callbacks can write
     * it; null means start from the first page.
     */
    String cursor;
    private String targetUid;
    private ActionCountListener actionCountListener;

    public UserArticlesPresenter(@NonNull TimelineView timelineView,
                                 SocialRepository repository) {
        super(timelineView, repository);
        this.dataRepository = repository;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public AbstractBinderFactory getModel() {
        return new ActionBinderFactory(this);
    }

    public void reload() {
        // Clearing the cursor makes the request start at the first page, and
        // ActionsRefreshCallback then replaces the list.
        cursor = null;
        getView().hideStatus();
        this.requestActions(new ActionsRefreshCallback(this, this));
    }

    @Override
    public void refreshArticles(@NonNull List<Article> articles) {
        super.refreshArticles(articles);
        getView().hideStatus();
        // With an empty result the view also gets the empty list through appendArticles with
        // false, after the base refresh has run.
        if (articles.isEmpty()) {
            //刷新列表视图
            this.getView().appendArticles(articles, false);
        }
    }

    @Override
    protected int getPageSize() {
        // Matches the count of 10 that buildRequest asks for.
        return 10;
    }

    @Override
    public void scrollToTop() {
        // Sends the stored cursor, so ActionsLoadMoreCallback appends the response as the next
        // page instead of replacing the list.
        requestActions(new ActionsLoadMoreCallback(this, this));
    }

    @Override
    public void refresh() {
        super.refresh();
        // The cursor is cleared after the base refresh and before the request, so buildRequest
        // sends no cursor.
        cursor = null;
        this.requestActions(new ActionsInitCallback(this, this));
    }

    private void requestActions(DataCallback<UserActions> callback) {
        dataRepository.loadMyActions(buildRequest(), callback);
    }

    private LoadMyListRequest buildRequest() {
        LoadMyListRequest request = new LoadMyListRequest();
        request.setNumber(10);
        request.setTarget_uid(targetUid);
        // A null or empty cursor is left out of the request, so after reload or refresh the first
        // page is asked for.
        if (!TextUtils.isEmpty(cursor)) {
            request.setCursor(cursor);
        }
        return request;
    }

    public void notifyActionCount(int count) {
        // No listener, or a count of zero or less, drops the update, so the listener never sees 0.
        if (actionCountListener != null && count > 0) {
            actionCountListener.onActionCountChanged(count);
        }
    }

    public void setActionCountListener(ActionCountListener countListener) {
        this.actionCountListener = countListener;
    }
}
