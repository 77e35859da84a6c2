/*
 * Sends the app's server requests through a ServiceApi built once by RetrofitManager and delivers
 * each reply to a caller-supplied DataCallback. Every method calls one ServiceApi method and
 * enqueues the returned call with a ResultCallback wrapping the caller's callback, so results
 * arrive asynchronously instead of being returned. The two image uploads also read the account id
 * and token from LoginManager at call time and send them as plain-text multipart parts beside the
 * image. The constructor is package-private, so only classes in this package create instances.
 */
package com.car.plugin.data.remote;

import android.graphics.Bitmap;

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
import com.car.plugin.data.callback.ResultCallback;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.LoadArticleRequest;
import com.car.plugin.data.remote.request.ModifyAccountInfoRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.data.remote.request.UploadCarAuthRequest;
import com.car.plugin.data.remote.request.UploadExpertAuthRequest;
import com.car.plugin.data.remote.request.WechatLogoutRequest;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;
import com.car.plugin.main.user.bean.MyReceivedLikeListCursor;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

 /*
    网络数据请求信息类
 */

public class RemoteDataApi {

    /**
     * Assigned once in the constructor; every request method below calls through it without a null
     * check.
     */
    private ServiceApi api = null;

    /**
     * Creates the service proxy eagerly, so constructing this class already needs
     * RetrofitManager's singleton to be usable.
     */
    RemoteDataApi() {
        api = RetrofitManager.getInstance().createService(ServiceApi.class);
    }

    /**
     * Wraps the bare article id in a LoadArticleRequest; the Article or failure reaches the
     * callback later, not as a return value.
     */
    void loadArticle(String articleId, final DataCallback<Article> callback) {
        api.loadArticle(new LoadArticleRequest(articleId))
                .enqueue(new ResultCallback<>(callback));
    }

    /**
     * The media, favourite and label loaders take the same LoadMyListRequest type and share the
     * MyFavArticleListCursor result; only the ServiceApi method called differs.
     */
    void loadMediaArticles(LoadMyListRequest request, final DataCallback<MyFavArticleListCursor> callback) {
        api.loadMediaArticles(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void loadMyFavArticles(LoadMyListRequest request, final DataCallback<MyFavArticleListCursor> callback) {
        api.loadMyFavArticles(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void loadLabelArticles(LoadMyListRequest request, final DataCallback<MyFavArticleListCursor> callback) {
        api.loadLabelArticles(request)
                .enqueue(new ResultCallback<>(callback));
    }

    /**
     * Both comment-list loaders share LoadMyListRequest and a MyCommentListCursor result,
     * differing only in the endpoint method.
     */
    void loadMyComments(LoadMyListRequest request, final DataCallback<MyCommentListCursor> callback) {
        api.loadMyComments(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void loadMyReceivedComments(LoadMyListRequest request, final DataCallback<MyCommentListCursor> callback) {
        api.loadMyReceivedComments(request)
                .enqueue(new ResultCallback<>(callback));
    }

     void loadMyReceivedLikes(LoadMyListRequest request, final DataCallback<MyReceivedLikeListCursor> callback) {
         api.loadMyReceivedLikes(request)
                 .enqueue(new ResultCallback<>(callback));
     }

    /**
     * Builds a three-part multipart call: account id and token as text/plain parts, then the file
     * part.
     */
    void uploadAuthImage(File file, final DataCallback<AuthImage> callback) {
        String accountId = LoginManager.getInstance().getAccountId();
        String token = LoginManager.getInstance().getToken();

        // The form field is "file" and the server always sees the fixed name upload.png whatever
        // the real file is called; OkHttp reads the file's bytes when the body is written, not
        // here.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "upload.png",
                RequestBody.create(MediaType.parse("image/*"), file));

        api.uploadAuthImage(RequestBody
                .create(MediaType.parse("text/plain"), accountId),
                RequestBody.create(MediaType.parse("text/plain"), token), body)
                .enqueue(new ResultCallback<>(callback));
    }

    /**
     * The request constructor turns null image ids into empty strings; the callback is typed Void,
     * so it carries no payload.
     */
    void uploadExpertAuth(ExpertAuthBean authBean, final DataCallback<Void> callback) {
        UploadExpertAuthRequest request = new UploadExpertAuthRequest(authBean);
        api.uploadExpertAuth(request)
                .enqueue(new ResultCallback<>(callback));
    }

    /**
     * The bean is copied field by field with no null replacement, unlike the expert request above.
     */
    void uploadCarAuth(CarAuthBean authBean, final DataCallback<Void> callback) {
        UploadCarAuthRequest request = new UploadCarAuthRequest(authBean);
        api.uploadCarAuth(request)
                .enqueue(new ResultCallback<>(callback));
    }

    /**
     * Plain and hot comment loads share LoadArticleCommentsRequest and the Comments result, so one
     * request object fits either call.
     */
    void loadArticleComments(LoadArticleCommentsRequest request, final DataCallback<Comments> callback) {
        api.loadArticleComments(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void loadArticleHotComments(LoadArticleCommentsRequest request, final DataCallback<Comments> callback) {
        api.loadArticleHotComments(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void sendComment(ToSendCommentsRequest request, final DataCallback<Comment> callback){
        api.toSendComment(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void likeArticle(LikeArticleRequest request, final DataCallback<Void> callback) {
        api.likeArticle(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void loadPersonalInfo(PersonalInfoRequest request, final DataCallback<PersonalInfo> callback) {
        api.loadPersonalInfo(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void loadOtherPersonInfo(OtherPersonInfoRequest request, final DataCallback<OtherPersonInfo> callback) {
        api.loadOtherPersonInfo(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void wechatLogout(WechatLogoutRequest request, final DataCallback<Void> callback) {
        api.wechatLogout(request)
                .enqueue(new ResultCallback<>(callback));
    }

    void likeComment(LikeCommentRequest request, final DataCallback<Void> callback) {
        api.likeComment(request)
                .enqueue(new ResultCallback<>(callback));
    }

    /**
     * Encodes the Bitmap into memory first, then sends it with the same account id and token parts
     * as uploadAuthImage, under field "file" named upload_account.png.
     */
    void uploadAccountImage(Bitmap bitmap, final DataCallback<AccountImage> callback) {
        String accountId = LoginManager.getInstance().getAccountId();
        String token = LoginManager.getInstance().getToken();
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG output, and the whole encoding is held in baos before
        // the request is built.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte [] byte_arr=baos.toByteArray();
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "upload_account.png",
                RequestBody.create(MediaType.parse("image/*"),byte_arr));

        api.uploadAccountImage(RequestBody
                .create(MediaType.parse("text/plain"), accountId),
                RequestBody.create(MediaType.parse("text/plain"), token), body)
                //访问网址
                .enqueue(new ResultCallback<>(callback));
    }

     /**
      * Sends the avatar id and nickname; the reply is parsed as an AccountUid.
      */
     void modifyAccountInfo(ModifyAccountInfoRequest request, final DataCallback<AccountUid> callback) {
         api.modifyAccountInfo(request)
                 .enqueue(new ResultCallback<>(callback));
     }

}
