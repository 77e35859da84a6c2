/*
 * Single app-wide repository that serves articles, comments, likes, user lists, profiles and
 * account changes by delegating each call to RemoteArticleDataSource with the caller's callback.
 * Only article loading wraps the callback, so a loaded article is also saved to
 * LocalArticleDataSource. Both sources are built over one shared LocalConfig when the instance is
 * first requested.
 */
package com.car.plugin.data.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.AccountImage;
import com.car.plugin.data.bean.AccountUid;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.local.LocalArticleDataSource;
import com.car.plugin.data.remote.RemoteArticleDataSource;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.ModifyAccountInfoRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.data.remote.request.WechatLogoutRequest;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;
import com.car.plugin.main.user.bean.MyReceivedLikeListCursor;

import java.io.File;

public class CarRepository implements SocialRepository {
    private static CarRepository instance = null;
    private final RemoteArticleDataSource remote;
    /**
     * Package-private; ArticleCallbackWrapper reads it to save articles.
     */
    final LocalArticleDataSource local;

    /**
     * Both sources share one LocalConfig, so they use the same preferences file.
     */
    private CarRepository(Context context) {
        LocalConfig config = new LocalConfig(context);
        remote = new RemoteArticleDataSource(config);
        local = new LocalArticleDataSource(context, config);
    }

    /**
     * Created lazily from the application context on first call; later calls return that instance.
     */
    public static CarRepository getInstance() {
        if (instance == null) {
            instance = new CarRepository(MainPluginApp.getAppContext());
        }
        return instance;
    }

    @Override
    public void loadArticle(String articleId, @NonNull DataCallback<Article> callback) {
        // Only method that wraps its callback; the wrapper needs this instance to reach local.
        remote.loadArticle(articleId, new ArticleCallbackWrapper(CarRepository.this, callback));
    }

    /**
     * Image upload goes straight to the remote source; nothing is cached.
     */
    public void uploadAuthImage(File image, @NonNull DataCallback<AuthImage> callback) {
        remote.uploadAuthImage(image, callback);
    }

    /**
     * Maps to the remote uploadCarAuth; the callback carries no data on success.
     */
    public void submitCarAuth(CarAuthBean carAuthBean, @NonNull DataCallback<Void> callback) {
        remote.uploadCarAuth(carAuthBean, callback);
    }

    /**
     * Maps to the remote uploadExpertAuth with a Void result.
     */
    public void submitExpertAuth(ExpertAuthBean expertAuthBean, @NonNull DataCallback<Void> callback) {
        remote.uploadExpertAuth(expertAuthBean, callback);
    }

    @Override
    public void loadArticleComments(LoadArticleCommentsRequest request, DataCallback<Comments> callback) {
        // Comments and replies hit different remote calls but share request and result types.
        remote.loadArticleComments(request, callback);
    }

    @Override
    public void loadArticleReplies(LoadArticleCommentsRequest request, DataCallback<Comments> callback) {
        remote.loadArticleReplies(request, callback);
    }

    @Override
    public void likeComment(LikeCommentRequest request, DataCallback<Void> callback) {
        // Forwarded unchanged; the Void callback only reports success or an error status.
        remote.likeComment(request, callback);
    }

    @Override
    public void sendComment(ToSendCommentsRequest request, DataCallback<Comment> callback) {
        // Success delivers the single Comment returned by the remote source.
        remote.sendComment(request, callback);
    }

    /**
     * 加载我的文章列表
     */
    public void loadMyFavArticlesPage(LoadMyListRequest request, @NonNull DataCallback<MyFavArticleListCursor> callback) {
        // Backed by the remote loadMediaArticles call, though typed as the favourites cursor.
        remote.loadMediaArticles(request, callback);
    }

    public void loadMyFavArticlesBackup(LoadMyListRequest request, @NonNull DataCallback<MyFavArticleListCursor> callback) {
        // Same request and cursor type, but served by the remote loadLabelArticles call.
        remote.loadLabelArticles(request, callback);
    }

    public void uploadAccountImage(Bitmap imageBitmap, @NonNull DataCallback<AccountImage> callback) {
        // Takes a Bitmap rather than a File, unlike uploadAuthImage.
        remote.uploadAccountImage(imageBitmap, callback);
    }

    public void modifyAccountInfo(ModifyAccountInfoRequest modifyAccountInfoRequest, @NonNull DataCallback<AccountUid> callback) {
        // Success returns an AccountUid.
        remote.modifyAccountInfo(modifyAccountInfoRequest, callback);
    }

    @Override
    public void loadMyFavArticles(LoadMyListRequest request, DataCallback<MyFavArticleListCursor> callback) {
        // Remote loadMyFavArticles; the interface method SocialRepository requires.
        remote.loadMyFavArticles(request, callback);
    }

    @Override
    public void loadMyCommentList(LoadMyListRequest request, DataCallback<MyCommentListCursor> callback) {
        remote.loadMyCommentList(request, callback);
    }

    public void loadMyCommentsSecondary(LoadMyListRequest request, DataCallback<MyCommentListCursor> callback) {
        // Shares the comment-list request and cursor types but calls the remote
        // loadMyReceivedComments.
        remote.loadMyReceivedComments(request, callback);
    }

    public void loadMyReceivedLikes(LoadMyListRequest request, DataCallback<MyReceivedLikeListCursor> callback) {
        // Received likes have their own cursor type.
        remote.loadMyReceivedLikes(request, callback);
    }

    @Override
    public void likeArticle(LikeArticleRequest request, @NonNull DataCallback<Void> callback) {
        remote.likeArticle(request, callback);
    }

    //加载个人的基本信息
    public void loadPersonalInfo(PersonalInfoRequest request, @NonNull DataCallback<PersonalInfo> callback) {
        // Own profile load; not part of SocialRepository, unlike loadOtherPersonInfo.
        remote.loadPersonalInfo(request, callback);
    }

    @Override
    public void loadOtherPersonInfo(OtherPersonInfoRequest request, @NonNull DataCallback<OtherPersonInfo> callback) {
        remote.loadOtherPersonInfo(request, callback);
    }

    public void logoutWechat(WechatLogoutRequest request, @NonNull DataCallback<Void> callback){
        // Maps to the remote wechatLogout; no data on success.
        remote.wechatLogout(request, callback);
    }
}
