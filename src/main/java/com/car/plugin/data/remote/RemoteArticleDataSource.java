/*
 * Network side of the SocialRepository contract. Each method passes its request and callback
 * unchanged to a RemoteDataApi created per instance, and this class never invokes the callback
 * itself. Beyond the interface methods it exposes account, certification, upload and article-list
 * calls, which callers can reach only through this concrete type. No method here inspects, caches
 * or transforms data.
 */
package com.car.plugin.data.remote;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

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
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.callback.LocalConfig;
import com.car.plugin.data.callback.SocialRepository;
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

public class RemoteArticleDataSource implements SocialRepository {
    /**
     * Each data source builds its own RemoteDataApi instead of sharing one.
     */
    private RemoteDataApi remoteService = new RemoteDataApi();
    private LocalConfig callback;


    public RemoteArticleDataSource(@NonNull LocalConfig callback) {
        this.callback = callback;
    }


    @Override
    public void loadArticle(String articleId,@NonNull DataCallback<Article> callback) {
        remoteService.loadArticle(articleId, callback);
    }

    /**
     * The file goes through as given, with no existence check at this point.
     */
    public void uploadAuthImage(File authImgFile, @NonNull DataCallback<AuthImage> callback) {
        remoteService.uploadAuthImage(authImgFile, callback);
    }

    /**
     * Car certification and expert certification, below, take different beans but share the
     * DataCallback<Void> result type, so neither returns a typed payload.
     */
    public void uploadCarAuth(CarAuthBean carAuthBean, @NonNull DataCallback<Void> callback) {
        remoteService.uploadCarAuth(carAuthBean, callback);
    }

    public void uploadExpertAuth(ExpertAuthBean expertAuthBean, @NonNull DataCallback<Void> callback) {
        remoteService.uploadExpertAuth(expertAuthBean, callback);
    }

    @Override
    public void loadArticleComments(LoadArticleCommentsRequest request,DataCallback<Comments> callback) {
        remoteService.loadArticleComments(request, callback);
    }

    @Override
    public void loadArticleReplies(LoadArticleCommentsRequest request, DataCallback<Comments> callback) {
        remoteService.loadArticleHotComments(request, callback);
    }

    @Override
    public void sendComment(ToSendCommentsRequest request,DataCallback<Comment> callback) {
        remoteService.sendComment(request, callback);
    }

    @Override
    public void likeComment(LikeCommentRequest request,DataCallback<Void> callback) {
        remoteService.likeComment(request, callback);
    }

    @Override
    public void loadMyFavArticles(LoadMyListRequest request,DataCallback<MyFavArticleListCursor> callback){
        remoteService.loadMyFavArticles(request,callback);
    }

    @Override
    public void loadMyCommentList(LoadMyListRequest request,DataCallback<MyCommentListCursor> callback){
        remoteService.loadMyComments(request,callback);
    }

    public void loadMyReceivedComments(LoadMyListRequest request, DataCallback<MyCommentListCursor> callback) {
        remoteService.loadMyReceivedComments(request, callback);
    }

    /**
     * Received likes use a separate MyReceivedLikeListCursor, unlike the comment lists above.
     */
    public void loadMyReceivedLikes(LoadMyListRequest request, DataCallback<MyReceivedLikeListCursor> callback) {
        remoteService.loadMyReceivedLikes(request, callback);
    }

    @Override
    public void likeArticle(LikeArticleRequest request, @NonNull DataCallback<Void> callback) {
        remoteService.likeArticle(request, callback);
    }

    /**
     * Personal info and logout are not part of SocialRepository, so callers holding only the
     * interface cannot reach them.
     */
    public void loadPersonalInfo(PersonalInfoRequest request, @NonNull DataCallback<PersonalInfo> callback) {
        remoteService.loadPersonalInfo(request, callback);
    }

    @Override
    public void loadOtherPersonInfo(OtherPersonInfoRequest request, @NonNull DataCallback<OtherPersonInfo> callback) {
        remoteService.loadOtherPersonInfo(request, callback);
    }

    public void wechatLogout(WechatLogoutRequest request, @NonNull DataCallback<Void> callback) {
        remoteService.wechatLogout(request, callback);
    }

    /**
     * The media and label article lists reuse LoadMyListRequest and MyFavArticleListCursor, the
     * same types as the favourites list.
     */
    public void loadMediaArticles(LoadMyListRequest request,DataCallback<MyFavArticleListCursor> callback){
        remoteService.loadMediaArticles(request,callback);
    }

    public void loadLabelArticles(LoadMyListRequest request, @NonNull DataCallback<MyFavArticleListCursor> callback){
        remoteService.loadLabelArticles(request,callback);
    }

    /**
     * Takes an in-memory Bitmap rather than a File, unlike uploadAuthImage; any encoding happens
     * after this call.
     */
    public void uploadAccountImage(Bitmap bitmap, @NonNull DataCallback<AccountImage> callback) {
        remoteService.uploadAccountImage(bitmap, callback);
    }

    /**
     * Returns an AccountUid payload rather than Void.
     */
    public void modifyAccountInfo(ModifyAccountInfoRequest request, @NonNull DataCallback<AccountUid> callback) {
        remoteService.modifyAccountInfo(request, callback);
    }
}
