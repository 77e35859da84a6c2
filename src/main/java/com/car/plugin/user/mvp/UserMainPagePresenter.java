/*
 * Loads the data for another user's main page through the repository: profile info, comments and
 * favorite articles, each requested separately by target user id. Each load builds its own
 * request, so the three calls do not depend on each other and can be made in any order. Each
 * success calls its own view method, while a failure in any of them calls the same showErrorView.
 */
package com.car.plugin.user.mvp;

import android.support.annotation.NonNull;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.remote.request.LoadMyListRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.source.INewsDataSource;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.user.bean.MyCommentLike;
import com.car.plugin.user.bean.MyCommentListCursor;
import com.car.plugin.user.bean.MyFavArticleListCursor;

import java.util.List;

public class UserMainPagePresenter implements UserMainPageContract.Presenter{
    private INewsDataSource mRepository;
    private UserMainPageContract.View mView;

    public UserMainPagePresenter(@NonNull NewsRepository repository, @NonNull UserMainPageContract.View view) {
        mRepository = repository;
        mView = view;
    }

    @Override
    public void loadUserFavArticles(String targetUid) {
        LoadMyListRequest request = new LoadMyListRequest();
        request.setNumber(2);
        request.setTarget_uid(targetUid);
        mRepository.loadMyFavArticles(request, new LoadDataCallback<MyFavArticleListCursor>() {
            @Override
            public void onSuccess(MyFavArticleListCursor userFavArticles) {
                List<Article> articles = userFavArticles.getArticles();
                if (articles != null && !articles.isEmpty()) {
                    mView.initFavArticlesView(articles);
                }
            }

            @Override
            public void onError(int errCode, String msgInfo) {
                mView.showErrorView();
            }
        });
    }

    @Override
    public void loadUserComments(String targetUid) {
        LoadMyListRequest request = new LoadMyListRequest();
        request.setNumber(2);
        request.setTarget_uid(targetUid);
        mRepository.loadMyComments(request, new LoadDataCallback<MyCommentListCursor>() {
            @Override
            public void onSuccess(MyCommentListCursor comments) {
                List<MyCommentLike> commentLikes = comments.getComments();
                if (commentLikes != null && !commentLikes.isEmpty()) {
                    mView.initCommentsView(commentLikes);
                }
            }

            @Override
            public void onError(int errCode, String msgInfo) {
                mView.showErrorView();
            }
        });
    }

    @Override
    public void loadUserInfo(String targetUid) {
        OtherPersonInfoRequest request = new OtherPersonInfoRequest();
        request.setTargetUid(targetUid);
        mRepository.loadOtherPersonInfo(request, new LoadDataCallback<OtherPersonInfo>() {
            @Override
            public void onSuccess(OtherPersonInfo entity) {
                mView.initUserInfoView(entity);
            }

            @Override
            public void onError(int errCode, String msgInfo) {
                mView.showErrorView();
            }
        });
    }
}
