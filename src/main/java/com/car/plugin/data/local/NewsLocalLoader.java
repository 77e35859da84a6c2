/*
 * A local, database-backed INewsDataSource that actually serves only the article list. Reads go
 * through the ArticleDbDaoMgr singleton, which the constructor initialises with a context. Every
 * other operation has an empty body and never invokes its callback, so a caller waiting on one
 * gets no success or failure. updateCache writes a non-empty article list to the database and then
 * stores that list's session id in shared preferences.
 */
package com.car.plugin.data.local;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Articles;
import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.WechatLoginInfo;
import com.car.plugin.data.local.db.ArticleDbDaoMgr;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.data.remote.request.WechatLoginRequest;
import com.car.plugin.data.remote.request.WechatLogoutRequest;
import com.car.plugin.data.source.INewsDataSource;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.SharedPrefConfig;
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;
import com.car.plugin.main.user.bean.MyReceivedLikeListCursor;

import java.io.File;

public class NewsLocalLoader implements INewsDataSource {
    private SharedPrefConfig mSharedPrefConfig;

    /**
     * The DAO manager singleton is initialised here, so a loader must be constructed before any
     * article load or cache update goes through ArticleDbDaoMgr.
     */
    public NewsLocalLoader(@NonNull Context context, @NonNull SharedPrefConfig mSharedPrefConfig) {
        this.mSharedPrefConfig = mSharedPrefConfig;
        ArticleDbDaoMgr.getIns().init(context);
    }

    @Override
    public void loadArticles(@NonNull LoadDataCallback<Articles> callback, boolean loadCache) {
        // loadCache is ignored, and this always reads from the database. The result reaches the
        // callback through ArticleDbDaoMgr, not from this method.
        ArticleDbDaoMgr.getIns().asyncLoadArticles(callback);
    }

    /**
     * Empty, so callback is never invoked for article details from this source.
     */
    @Override
    public void loadArticleDetail(String articleId, @NonNull LoadDataCallback<Article> callback) {
    }

    /**
     * local loader doesn't support remote call
     */
    @Override
    public void uploadAuthImage(File articleImage, @NonNull LoadDataCallback<AuthImage> callback) {
        //do nothing
    }

    @Override
    public void uploadCarAuth(CarAuthBean carAuthJson, @NonNull LoadDataCallback<Void> callback) {
        //do nothing
    }

    @Override
    public void uploadExpertAuth(ExpertAuthBean expertAuthJson, @NonNull LoadDataCallback<Void> callback) {

    }

    @Override
    public void loadCommentList(LoadArticleCommentsRequest request, LoadDataCallback<Comments> callback) {

    }

    @Override
    public void loadHotCommentList(LoadArticleCommentsRequest request, LoadDataCallback<Comments> callback) {

    }

    @Override
    public void likeComment(LikeCommentRequest request, LoadDataCallback<Void> callback) {

    }

    @Override
    public void loadMyFavArticles(LoadMyListRequest request, LoadDataCallback<MyFavArticleListCursor> callback) {

    }

    @Override
    public void toSendComment(ToSendCommentsRequest request, LoadDataCallback<Comment> callback) {

    }

    @Override
    public void loadMyComments(LoadMyListRequest request, LoadDataCallback<MyCommentListCursor> callback) {

    }

    @Override
    public void loadMyReceivedComments(LoadMyListRequest request, LoadDataCallback<MyCommentListCursor> callback) {

    }

    @Override
    public void loadMyReceivedLikes(LoadMyListRequest request, LoadDataCallback<MyReceivedLikeListCursor> callback) {

    }

    @Override
    public void praiseArticle(LikeArticleRequest request, @NonNull LoadDataCallback<Void> callback) {

    }

    @Override
    public void wechatLogin(WechatLoginRequest loginRequest, @NonNull LoadDataCallback<WechatLoginInfo> callback) {

    }

    @Override
    public void wechatLogout(WechatLogoutRequest logoutRequest, @NonNull LoadDataCallback<Void> callback) {

    }

    @Override
    public void loadPersonalInfo(PersonalInfoRequest personalInfoRequest, @NonNull LoadDataCallback<PersonalInfo> callback) {

    }

    @Override
    public void loadOtherPersonInfo(OtherPersonInfoRequest otherPersonInfoRequest, @NonNull LoadDataCallback<OtherPersonInfo> callback) {

    }

    /**
     * A null articles, or an empty list, returns early and leaves the stored session id as it was.
     * getArticles() must be non-null here, or the emptiness check throws. The session id is saved
     * as soon as the insert call returns.
     */
    public void updateCache(Articles articles) {
        if (null != articles && !articles.getArticles().isEmpty()) {
            ArticleDbDaoMgr.getIns().asyncInsertOrUpdateArticles(articles);
        } else {
            return;
        }
        // This is reached only after a non-empty list has been handed to the database. The stored
        // session id therefore always belongs to articles that were written.
        mSharedPrefConfig.setArticleListSessionId(articles.getSession_id());
    }
}
