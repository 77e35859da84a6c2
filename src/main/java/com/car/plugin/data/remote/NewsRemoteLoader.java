/*
 * Serves the INewsDataSource operations from the remote server by handing each one to a single
 * ServiceApiMgr. The loader adds only the fixed page size and a session id read from
 * SharedPrefConfig; every other request object passes through unchanged. Each call returns at
 * once, and the result reaches the given LoadDataCallback later, through onSuccess with the data
 * or through onError with a status and a message.
 */
package com.car.plugin.data.remote;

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

/**
 * 服务器API的远程数据源封装.
 */
public class NewsRemoteLoader implements INewsDataSource {
    /**
     * Page size sent with each article list request.
     */
    public static final int MAX_LOAD_NUM = 8;
    /**
     * Built with the loader, so each NewsRemoteLoader carries its own Retrofit client and service
     * proxy.
     */
    private ServiceApiMgr mServiceApiMgr = new ServiceApiMgr();

    private SharedPrefConfig mSharedPrefConfig = null;


    /**
     * The prefs object supplies the article list session id on each load, so a changed stored
     * value takes effect on the next request.
     */
    public NewsRemoteLoader(@NonNull SharedPrefConfig sharedPrefConfig){
        mSharedPrefConfig = sharedPrefConfig;
    }
    @Override
    public void loadArticles(@NonNull LoadDataCallback<Articles> callback , boolean isCache) {
        // The session id is read at call time, not cached in this loader.
        mServiceApiMgr.loadArticles(MAX_LOAD_NUM, mSharedPrefConfig.getArticleListSessionId(), callback);
    }

    @Override
    public void loadArticleDetail(String id, @NonNull LoadDataCallback<Article> callback) {
        // The id is wrapped in a request object by ServiceApiMgr before sending.
        mServiceApiMgr.loadArticle(id, callback);
    }

    @Override
    public void uploadAuthImage(File file, @NonNull LoadDataCallback<AuthImage> callback) {
        // ServiceApiMgr adds the account id and token from UserBasicInfo to the multipart upload,
        // so the caller supplies only the file.
        mServiceApiMgr.uploadAuthImage(file,callback);
    }

    @Override
    public void uploadCarAuth(CarAuthBean carAuthJson, @NonNull LoadDataCallback<Void> callback) {
        // Data type is Void, so a success calls onSuccess with null.
        mServiceApiMgr.uploadCarAuth(carAuthJson, callback);
    }

    @Override
    public void uploadExpertAuth(ExpertAuthBean expertAuthJson, @NonNull LoadDataCallback<Void> callback) {
        // The bean is wrapped in an UploadExpertAuthRequest before sending; a success likewise
        // delivers null.
        mServiceApiMgr.uploadExpertAuth(expertAuthJson,callback);
    }

    @Override
    public void loadCommentList(LoadArticleCommentsRequest loadCommentsRequest, LoadDataCallback<Comments> callback) {
        // Uses the same request type as the hot list below but a different endpoint.
        mServiceApiMgr.loadArticleComments(loadCommentsRequest,callback);
    }

    @Override
    public void loadHotCommentList(LoadArticleCommentsRequest loadCommentsRequest, LoadDataCallback<Comments> callback) {
        // Same request object as loadCommentList, sent to the hot comment endpoint.
        mServiceApiMgr.loadArticleHotComments(loadCommentsRequest,callback);
    }

    @Override
    public void toSendComment(ToSendCommentsRequest request, LoadDataCallback<Comment> callback) {
        // On success the callback receives the Comment object from the server response.
        mServiceApiMgr.toSendComment(request,callback);
    }

    @Override
    public void likeComment(LikeCommentRequest request, LoadDataCallback<Void> callback) {
        // A success delivers null, because the result type is Void.
        mServiceApiMgr.likeComment(request, callback);
    }

    @Override
    public void loadMyFavArticles(LoadMyListRequest request,  LoadDataCallback<MyFavArticleListCursor> callback) {
        // The caller's request is sent as is; any paging values it holds are not changed here.
        mServiceApiMgr.loadMyFavArticles(request,callback);
    }

    @Override
    public void loadMyComments(LoadMyListRequest request,  LoadDataCallback<MyCommentListCursor> callback) {
        // Same request type as the other "my" list loads, each sent to its own endpoint.
        mServiceApiMgr.loadMyComments(request,callback);
    }

    @Override
    public void loadMyReceivedComments(LoadMyListRequest request,  LoadDataCallback<MyCommentListCursor> callback) {
        // Results arrive in the same MyCommentListCursor type that loadMyComments uses.
        mServiceApiMgr.loadMyReceivedComments(request,callback);
    }

    @Override
    public void loadMyReceivedLikes(LoadMyListRequest request,  LoadDataCallback<MyReceivedLikeListCursor> callback) {
        // Delivers a MyReceivedLikeListCursor built from the response data.
        mServiceApiMgr.loadMyReceivedLikes(request,callback);
    }

    @Override
    public void praiseArticle(LikeArticleRequest likeRequest, @NonNull LoadDataCallback<Void> callback){
        // Exposed as praiseArticle but routed to ServiceApiMgr.likeArticle.
        mServiceApiMgr.likeArticle(likeRequest, callback);
    }

    @Override
    public void loadPersonalInfo(PersonalInfoRequest request, @NonNull LoadDataCallback<PersonalInfo> callback){
        // Delivers the PersonalInfo from the response on status 0.
        mServiceApiMgr.loadPersonalInfo(request, callback);
    }

    @Override
    public void loadOtherPersonInfo(OtherPersonInfoRequest request, @NonNull LoadDataCallback<OtherPersonInfo> callback){
        // Same flow as loadPersonalInfo, using a request and result type for another user.
        mServiceApiMgr.loadOtherPersonInfo(request, callback);
    }

    @Override
    public void wechatLogin(WechatLoginRequest loginRequest, @NonNull LoadDataCallback<WechatLoginInfo> callback) {
        // Delivers the login info from the response; this loader stores none of it.
        mServiceApiMgr.wechatLogin(loginRequest,callback);
    }

    @Override
    public void wechatLogout(WechatLogoutRequest logoutRequest, @NonNull LoadDataCallback<Void> callback) {
        // A success delivers null, because the result type is Void.
        mServiceApiMgr.wechatLogout(logoutRequest,callback);
    }
}
