/*
 * Declares the news, comment, verification, profile and WeChat login operations that the
 * repository exposes, all in callback style. No method returns a value; every result or failure
 * goes to the LoadDataCallback that is passed in. Each call takes a plain argument or a request
 * object plus a callback typed to the bean the operation yields, with Void used where only success
 * or failure matters. NewsRepository implements it, reading articles from a local cache or the
 * network and sending every other call to the remote loader.
 */
package com.car.plugin.data.source;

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
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;
import com.car.plugin.main.user.bean.MyReceivedLikeListCursor;

import java.io.File;

public interface INewsDataSource {

    /**
     * In NewsRepository, passing true for loadCache reads the stored article list, and passing
     * false fetches from the network and then refreshes the cache.
     */
    void loadArticles(@NonNull LoadDataCallback<Articles> callback, boolean loadCache);

    void loadArticleDetail(String articleId, @NonNull LoadDataCallback<Article> callback);

    void uploadAuthImage(File authImage, @NonNull LoadDataCallback<AuthImage> callback);

    void uploadCarAuth(CarAuthBean carAuthJson, @NonNull LoadDataCallback<Void> callback);

    void uploadExpertAuth(ExpertAuthBean expertAuthJson, @NonNull LoadDataCallback<Void> callback);

    /**
     * Both comment lists take the same request type; in NewsRepository they differ only in which
     * remote loader call serves them.
     */
    void loadCommentList(LoadArticleCommentsRequest request, LoadDataCallback<Comments> callback);
    void loadHotCommentList(LoadArticleCommentsRequest request, LoadDataCallback<Comments> callback);
    void likeComment(LikeCommentRequest request, LoadDataCallback<Void> callback);
    void toSendComment(ToSendCommentsRequest request, LoadDataCallback<Comment> callback);

    /**
     * Each of these four list loads answers with a cursor bean, and received comments reuse the
     * cursor type of the user's own comments.
     */
    void loadMyFavArticles(LoadMyListRequest loadRequest, @NonNull LoadDataCallback<MyFavArticleListCursor> callback);
    void loadMyComments(LoadMyListRequest loadRequest, @NonNull LoadDataCallback<MyCommentListCursor> callback);
    void loadMyReceivedComments(LoadMyListRequest loadRequest, @NonNull LoadDataCallback<MyCommentListCursor> callback);
    void loadMyReceivedLikes(LoadMyListRequest loadRequest, @NonNull LoadDataCallback<MyReceivedLikeListCursor> callback);
    void praiseArticle(LikeArticleRequest request, @NonNull LoadDataCallback<Void> callback);

    void loadPersonalInfo(PersonalInfoRequest request, @NonNull LoadDataCallback<PersonalInfo> callback);
    void loadOtherPersonInfo(OtherPersonInfoRequest request, @NonNull LoadDataCallback<OtherPersonInfo> callback);

    void wechatLogin(WechatLoginRequest loginRequest, @NonNull LoadDataCallback<WechatLoginInfo> callback);
    void wechatLogout(WechatLogoutRequest logoutRequest, @NonNull LoadDataCallback<Void> callback);
}
