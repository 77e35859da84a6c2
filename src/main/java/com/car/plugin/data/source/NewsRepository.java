/*
 * Single access point for news data, built lazily as one instance that owns a remote loader and a
 * local loader. Both loaders are given one shared SharedPrefConfig, so they see the same stored
 * article-list session id. Article lists come from the local cache when the caller asks for it and
 * otherwise from the network; a successful network result is handed to the caller and then written
 * to the cache. Every other operation passes its request and callback straight to the remote
 * loader, so results reach the caller only through its callback.
 */
package com.car.plugin.data.source;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.car.plugin.MainPluginApp;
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
import com.car.plugin.data.local.NewsLocalLoader;
import com.car.plugin.data.remote.NewsRemoteLoader;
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

public class NewsRepository implements INewsDataSource {

    private final static String TAG = "NewsRepository";

    private static NewsRepository INSTANCE;

    /**
     * Creates the instance on the first call, using the plugin's application context; later calls
     * return that same object until destroyInstance clears it.
     */
    public static NewsRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NewsRepository(MainPluginApp.getAppContext());
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance call builds a new repository with fresh loaders and a new
     * SharedPrefConfig.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private final NewsRemoteLoader mRemoteLoader;

    private final NewsLocalLoader mLocalLoader;

    /**
     * Private, so instances come only through getInstance; the preference wrapper is built first
     * so that both loaders can be handed the same object.
     */
    private NewsRepository(Context context) {
        SharedPrefConfig mSharedPrefConfig = new SharedPrefConfig(context);
        mRemoteLoader = new NewsRemoteLoader(mSharedPrefConfig);
        mLocalLoader = new NewsLocalLoader(context, mSharedPrefConfig);
    }

    @Override
    public void loadArticles(@NonNull final LoadDataCallback<Articles> callback, boolean loadCache) {
        // Cache path: the caller's callback goes to the local loader unchanged, so nothing is
        // written back to the cache on this route.
        if (loadCache) {
            mLocalLoader.loadArticles(callback, false);
        } else {
            // Network path: the caller's callback is wrapped so that a success can also refresh
            // the cache.
            mRemoteLoader.loadArticles(new LoadDataCallback<Articles>() {
                @Override
                public void onSuccess(Articles articles) {
                    Log.d(TAG, "load remote success");
                    callback.onSuccess(articles);
                    // Runs after the caller has been notified, so if the caller's onSuccess
                    // throws, the cache keeps its old contents.
                    mLocalLoader.updateCache(articles);
                }

                @Override
                public void onError(int err, String msg) {
                    Log.d(TAG, "load remote failed");
                    // On failure the cache is neither read nor updated; the caller only gets the
                    // error code and message.
                    callback.onError(err, msg);
                }
            }, false);
        }

    }

    @Override
    public void loadArticleDetail(String articleId, @NonNull LoadDataCallback<Article> callback) {
        // From here on, each method hands its arguments straight to the remote loader, with no
        // caching.
        mRemoteLoader.loadArticleDetail(articleId, callback);
    }

    @Override
    public void uploadAuthImage(File authImage, @NonNull LoadDataCallback<AuthImage> callback) {
        mRemoteLoader.uploadAuthImage(authImage, callback);
    }

    @Override
    public void uploadCarAuth(CarAuthBean carAuthJson, @NonNull LoadDataCallback<Void> callback) {
        mRemoteLoader.uploadCarAuth(carAuthJson, callback);
    }

    @Override
    public void uploadExpertAuth(ExpertAuthBean expertAuthJson, @NonNull LoadDataCallback<Void> callback) {
        mRemoteLoader.uploadExpertAuth(expertAuthJson, callback);
    }

    @Override
    public void loadCommentList(LoadArticleCommentsRequest request, LoadDataCallback<Comments> callback) {
        mRemoteLoader.loadCommentList(request, callback);
    }

    @Override
    public void loadHotCommentList(LoadArticleCommentsRequest request, LoadDataCallback<Comments> callback) {
        mRemoteLoader.loadHotCommentList(request,callback);
    }

    @Override
    public void likeComment(LikeCommentRequest request, LoadDataCallback<Void> callback) {
        mRemoteLoader.likeComment(request,callback);
    }

    @Override
    public void toSendComment(ToSendCommentsRequest request, LoadDataCallback<Comment> callback) {
        mRemoteLoader.toSendComment(request,callback);
    }

    private void loadArticlesFromRemote(LoadDataCallback<Articles> callback) {
    }

    @Override
    public void loadMyFavArticles(LoadMyListRequest loadRequest, LoadDataCallback<MyFavArticleListCursor> callback) {
        mRemoteLoader.loadMyFavArticles(loadRequest,callback);
    }

    @Override
    public void loadMyComments(LoadMyListRequest loadRequest, LoadDataCallback<MyCommentListCursor> callback) {
        mRemoteLoader.loadMyComments(loadRequest,callback);
    }

    @Override
    public void loadMyReceivedComments(LoadMyListRequest loadRequest, LoadDataCallback<MyCommentListCursor> callback) {
        mRemoteLoader.loadMyReceivedComments(loadRequest,callback);
    }

    @Override
    public void loadMyReceivedLikes(LoadMyListRequest loadRequest, LoadDataCallback<MyReceivedLikeListCursor> callback) {
        mRemoteLoader.loadMyReceivedLikes(loadRequest,callback);
    }

    @Override
    public void praiseArticle(LikeArticleRequest request, @NonNull LoadDataCallback<Void> callback) {
        mRemoteLoader.praiseArticle(request,callback);
    }

    @Override
    public void loadPersonalInfo(PersonalInfoRequest request, @NonNull LoadDataCallback<PersonalInfo> callback) {
        mRemoteLoader.loadPersonalInfo(request,callback);
    }

    @Override
    public void loadOtherPersonInfo(OtherPersonInfoRequest request, @NonNull LoadDataCallback<OtherPersonInfo> callback) {
        mRemoteLoader.loadOtherPersonInfo(request,callback);
    }

    @Override
    public void wechatLogin(WechatLoginRequest loginRequest, @NonNull LoadDataCallback<WechatLoginInfo> callback) {
        mRemoteLoader.wechatLogin(loginRequest, callback);
    }

    @Override
    public void wechatLogout(WechatLogoutRequest logoutRequest, @NonNull LoadDataCallback<Void> callback) {
        mRemoteLoader.wechatLogout(logoutRequest, callback);
    }
}
