/*
 * Issues every social-feature network request. Each package-private method takes a request bean
 * and a DataCallback, builds a fresh Retrofit Call from the shared SocialServiceApi proxy, and
 * enqueues it asynchronously with the callback wrapped in a ResultCallback. The proxy, created
 * once in the constructor, is the only state, so calls may come in any order, and results arrive
 * only through the callback, never as return values. Three methods take no request from the caller
 * and send a newly built bean instead. Only the image upload builds a multipart body from the
 * current login credentials and a file.
 */
package com.car.plugin.main.social.data.remote;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.callback.ResultCallback;
import com.car.plugin.data.remote.RetrofitManager;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.data.bean.SupportedLinkType;
import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.main.social.data.bean.VideoInfo;
import com.car.plugin.main.social.data.remote.request.ArticleDetailRequest;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;
import com.car.plugin.main.social.data.remote.request.LoadCirclesArticlesRequest;
import com.car.plugin.main.social.data.remote.request.LoadHomeArticlesRequest;
import com.car.plugin.main.social.data.remote.request.PostArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishImageArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishLinkRequest;
import com.car.plugin.main.social.data.remote.request.QuitCircleRequest;
import com.car.plugin.main.social.data.remote.request.SocialCommentRequest;
import com.car.plugin.main.social.data.remote.request.SocialDetailCommentListRequest;
import com.car.plugin.main.social.data.remote.request.SocialLikeCommentRequest;
import com.car.plugin.main.social.data.remote.request.SocialToCommentRequest;
import com.car.plugin.main.social.data.remote.request.VideoResolveRequest;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class SocialApiCaller {
    /**
     * Retrofit-generated proxy shared by all methods. Each method asks it for a new Call because a
     * Retrofit Call can be enqueued only once.
     */
    private SocialServiceApi api;

    SocialApiCaller() {
        api = null;
        // Built through the shared RetrofitManager, so the relative endpoint paths resolve against
        // whatever base URL and client that manager configures.
        api =  RetrofitManager.getInstance().createService(SocialServiceApi.class);
    }

    /**
     * Every wrapper follows this pattern: the api method yields Call<Result<T>>, and
     * ResultCallback bridges it to the caller's DataCallback<T>, which is typed on the payload
     * rather than on Result.
     */
    void loadHomeArticles(LoadHomeArticlesRequest loadArticlesRequest, DataCallback<Articles> callback) {
        api.loadHomeArticles(loadArticlesRequest).enqueue(new ResultCallback<>(callback));
    }


    void deleteArticle(PostArticleRequest request, DataCallback<Void> callback) {
        api.deleteArticle(request).enqueue(new ResultCallback<>(callback));
    }


    void likeArticle(PostArticleRequest loadArticleRequest, DataCallback<Void> callback) {
        api.likeArticle(loadArticleRequest).enqueue(new ResultCallback<>(callback));
    }


    void joinCircle(JoinCircleRequest joinCircleRequest, DataCallback<Void> callback){
        api.joinCircle(joinCircleRequest).enqueue(new ResultCallback<>(callback));
    }

    void quitCircle(QuitCircleRequest quitCircleRequest, DataCallback<Void> callback){
        api.quitCircle(quitCircleRequest).enqueue(new ResultCallback<>(callback));
    }

    /**
     * The caller supplies no request here; the body is a newly constructed ArticleDetailRequest
     * holding its default field values.
     */
    void getJoinedCircles(DataCallback<List<String>> callback) {
        api.getJoinedCircles(new ArticleDetailRequest()).enqueue(new ResultCallback<>(callback));
    }

    /**
     * Likewise sends a fresh SocialCommentRequest with default values as the body.
     */
    void getSupportedLinkTypes(DataCallback<SupportedLinkType> callback) {
        api.getSupportedLinkTypes(new SocialCommentRequest()).enqueue(new ResultCallback<>(callback));
    }

    void getAllCircles(DataCallback<List<CircleItem>> callback) {
        api.getAllCircles(new ArticleDetailRequest()).enqueue(new ResultCallback<>(callback));
    }


    void loadCirclesArticles(LoadCirclesArticlesRequest loadCirclesArticlesRequest, DataCallback<Articles> callback){
        api.loadCirclesArticles(loadCirclesArticlesRequest).enqueue(new ResultCallback<>(callback));
    }

    /**
     * New and hot comments use the same request type and the same Comments result; only the
     * endpoint differs.
     */
    void loadNewComments(SocialDetailCommentListRequest request, DataCallback<Comments> callback) {
        api.loadCirclesArticleNewCommentList(request).enqueue(new ResultCallback<>(callback));
    }


    void loadHotComments(SocialDetailCommentListRequest loadDetailHotCommentRequest, DataCallback<Comments> callback) {
        api.loadCirclesArticleHotCommentList(loadDetailHotCommentRequest).enqueue(new ResultCallback<>(callback));
    }

    void postComment(SocialToCommentRequest request, DataCallback<Comment> callback) {
        api.socialDetailToComment(request).enqueue(new ResultCallback<>(callback));
    }

    void likeComment(SocialLikeCommentRequest request, DataCallback<Void> callback) {
        api.socialDetailLikeComment(request).enqueue(new ResultCallback<>(callback));
    }

    void loadArticle(PostArticleRequest request, DataCallback<Article> callback) {
        api.loadSocialArticle(request).enqueue(new ResultCallback<>(callback));
    }

    void getUserActions(LoadMyListRequest request, DataCallback<UserActions> callback) {
        api.getUserActions(request).enqueue(new ResultCallback<>(callback));
    }

    void publishImageArticle(PublishImageArticleRequest request, DataCallback<Void> callback) {
        api.publishImageArticle(request).enqueue(new ResultCallback<>(callback));
    }

    void parseVideoLink(VideoResolveRequest request, DataCallback<VideoInfo> callback) {
        api.parseVideoLink(request).enqueue(new ResultCallback<>(callback));
    }

    void publishLink(PublishLinkRequest loadLinkArticlesRequest, DataCallback<Void> callback) {
        api.publishLink(loadLinkArticlesRequest).enqueue(new ResultCallback<>(callback));
    }

    void uploadImage(File file, DataCallback<UploadImageResult> callback) {

        // Credentials are read when this method runs, so the upload goes out under whichever
        // account is logged in at that moment.
        String uid = LoginManager.getInstance().getAccountId();
        String token = LoginManager.getInstance().getToken();

        RequestBody uidBody = RequestBody.create(MediaType.parse("text/plain"), uid);

        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "upload.png", RequestBody.create(MediaType.parse("image/*"), file));


        // The two text parts take their names, uid and access_token, from the @Part annotations in
        // SocialServiceApi. The file part carries its own form-data header.
        api.uploadImage(uidBody, tokenBody, body).enqueue(new ResultCallback<>(callback));
    }
}
