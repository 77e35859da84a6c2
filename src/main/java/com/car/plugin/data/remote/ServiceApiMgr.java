/*
 * Builds one Retrofit client against a fixed base URL, using a Gson converter that reads dates in
 * the pattern "yyyy-MM-dd HH:mm:ss", and exposes one method per server endpoint. Each method gets
 * a Call from the ServiceApi proxy with a request object and enqueues it, so it returns before any
 * network work ends. EnqueueCallback then unwraps the Result envelope: status 0 hands the data to
 * onSuccess, any other status goes to onError with the server message, and transport failures or
 * missing bodies become status -1.
 */
package com.car.plugin.data.remote;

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
import com.car.plugin.data.remote.request.LoadArticleRequest;
import com.car.plugin.data.remote.request.LoadArticlesRequest;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.data.remote.request.UploadCarAuthRequest;
import com.car.plugin.data.remote.request.UploadExpertAuthRequest;
import com.car.plugin.data.remote.request.WechatLoginRequest;
import com.car.plugin.data.remote.request.WechatLogoutRequest;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;
import com.car.plugin.main.user.bean.MyReceivedLikeListCursor;
import com.cmcm.library.network.OkHttpClientMgr;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用户服务器API管理器.
 */
class ServiceApiMgr {
    private static final String TAG = "ServiceApiMgr";
    /**
     * 服务器地址.
     */
    private static final String BASE_URL = "https://news-api.example/service/";

    private ServiceApi mServiceApi = null;

    /**
     * 构造函数.
     */
    ServiceApiMgr() {
        //针对日期字段做解析
        Gson gson = new GsonBuilder().
                setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        // The converter uses the custom Gson, so Date fields in responses parse with the pattern
        // above. A response that fails to convert is passed by Retrofit to onFailure and reaches
        // the caller as -1.
        Retrofit mRetrofit = new Retrofit.Builder().baseUrl(BASE_URL).
                addConverterFactory(GsonConverterFactory.create(gson)).
                client(OkHttpClientMgr.getIns().getClient(1)).
                build();
        // Retrofit.create returns a proxy that turns each ServiceApi method into an HTTP call
        // against BASE_URL.
        mServiceApi = mRetrofit.create(ServiceApi.class);
    }

    /**
     * 加载服务器咨询内容.
     *
     * @param id       咨询ID
     * @param callback 回调
     */
    void loadArticle(String id, final LoadDataCallback<Article> callback) {
        // The bare id is wrapped in a LoadArticleRequest to form the request body.
        Call<Result<Article>> call = mServiceApi.loadArticle(new LoadArticleRequest(id));
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 加载服务器咨询列表.
     *
     * @param num      单次加载数量
     * @param callback 回调
     */
    void loadArticles(int num, String session_id, final LoadDataCallback<Articles> callback) {
        // Page size and session id travel together in one LoadArticlesRequest.
        Call<Result<Articles>> call = mServiceApi
                .loadArticles(new LoadArticlesRequest(num, session_id));
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 加载我喜欢的文章
     */
    void loadMyFavArticles(LoadMyListRequest request,final LoadDataCallback<MyFavArticleListCursor> callback) {
        Call<Result<MyFavArticleListCursor>> call = mServiceApi
                .loadMyFavArticles(request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 加载我的评论
     */
    void loadMyComments(LoadMyListRequest request,final LoadDataCallback<MyCommentListCursor> callback) {
        Call<Result<MyCommentListCursor>> call = mServiceApi
                .loadMyComments(request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 加载收到的回复
     */
    void loadMyReceivedComments(LoadMyListRequest request,final LoadDataCallback<MyCommentListCursor> callback) {
        Call<Result<MyCommentListCursor>> call = mServiceApi
                .loadMyReceivedComments(request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 加载收到的点赞.
     */
    void loadMyReceivedLikes(LoadMyListRequest request,final LoadDataCallback<MyReceivedLikeListCursor> callback) {
        Call<Result<MyReceivedLikeListCursor>> call = mServiceApi
                .loadMyReceivedLikes(request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 上传认证图片.
     * @param file  加载图片
     * @param callback 返回
     */
    void uploadAuthImage(File file,final LoadDataCallback<AuthImage> callback) {
        // Account id and token are read at call time from UserBasicInfo and sent as separate
        // text/plain parts beside the file.
        String uid = UserBasicInfo.getInstance().getAccountid();
        String access_token = UserBasicInfo.getInstance().getToken();
        MultipartBody.Part body=MultipartBody.Part.createFormData("file","upload.png", RequestBody.create(MediaType.parse("image/*"),file));
        Call<Result<AuthImage>> call = mServiceApi
                .uploadAuthImage(RequestBody.create(MediaType.parse("text/plain"),uid),
                                 RequestBody.create(MediaType.parse("text/plain"),access_token),
                                 body
                                );
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 达人认证.
     * @param expertAuthJson  达人认证信息
     * @param callback 返回
     */
    void uploadExpertAuth(ExpertAuthBean expertAuthJson,final LoadDataCallback<Void> callback) {
        // The bean is wrapped in a request object, and the Void result means a success reports
        // null data.
        UploadExpertAuthRequest uploadExpertAuthRequest = new UploadExpertAuthRequest(expertAuthJson);
        Call<Result<Void>> call = mServiceApi
                .uploadExpertAuth(uploadExpertAuthRequest);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 车主认证.
     * @param carAuthJson  车主认证信息
     * @param callback 返回
     */
    void uploadCarAuth(CarAuthBean carAuthJson,final LoadDataCallback<Void> callback) {
        // Same wrapping as uploadExpertAuth, using the car owner request type.
        UploadCarAuthRequest uploadCarAuthRequest = new UploadCarAuthRequest(carAuthJson);
        Call<Result<Void>> call = mServiceApi
                .uploadCarAuth(uploadCarAuthRequest);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 加载评论更多内容
     * @param loadCommentsRequest  加载评论
     * @param callback 返回
     */
    void loadArticleComments(LoadArticleCommentsRequest loadCommentsRequest,final LoadDataCallback<Comments> callback) {
        // The request object is passed as given; this method adds nothing to it.
        Call<Result<Comments>> call = mServiceApi
                .loadArticleComments( loadCommentsRequest);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 加载热点评论
     * @param loadCommentsRequest  加载评论
     * @param callback 返回
     */
    void loadArticleHotComments(LoadArticleCommentsRequest loadCommentsRequest,final LoadDataCallback<Comments> callback) {
        Call<Result<Comments>> call = mServiceApi
                .loadArticleHotComments( loadCommentsRequest);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 发表评论
     * @param request  发表评论
     * @param callback 返回
     */
    void toSendComment(ToSendCommentsRequest request,final LoadDataCallback<Comment> callback) {
        Call<Result<Comment>> call = mServiceApi
                .toSendComment( request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 点赞当前article
     * @param likeRequest 喜欢咨询请求
     * @param callback 返回
     */
    void likeArticle(LikeArticleRequest likeRequest,final LoadDataCallback<Void> callback) {
        // Success carries no data, since the Result holds Void.
        Call<Result<Void>> call = mServiceApi.likeArticle(likeRequest);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 获取当前个人信息
     * @param request 个人信息请求Request
     * @param callback 返回
     */
    void loadPersonalInfo(PersonalInfoRequest request,final LoadDataCallback<PersonalInfo> callback) {
        Call<Result<PersonalInfo>> call = mServiceApi
                .loadPersonalInfo( request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 获取他人信息
     * @param request 他人信息请求Request
     * @param callback 返回
     */
    void loadOtherPersonInfo(OtherPersonInfoRequest request,final LoadDataCallback<OtherPersonInfo> callback) {
        Call<Result<OtherPersonInfo>> call = mServiceApi
                .loadOtherPersonInfo( request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 微信登陆.
     * @param request 微信登陆Request
     * @param callback 返回
     */
    void wechatLogin(WechatLoginRequest request,final LoadDataCallback<WechatLoginInfo> callback) {
        Call<Result<WechatLoginInfo>> call = mServiceApi
                .wechatLogin( request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * 微信登出.
     * @param request 微信登出Request
     * @param callback 返回
     */
    void wechatLogout(WechatLogoutRequest request,final LoadDataCallback<Void> callback) {
        Call<Result<Void>> call = mServiceApi
                .wechatLogout( request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    void likeComment(LikeCommentRequest request, LoadDataCallback<Void> callback) {
        // Same enqueue pattern as the other endpoints, with a Void result.
        Call<Result<Void>> call = mServiceApi.likeComment(request);
        call.enqueue(new EnqueueCallback<>(callback));
    }

    /**
     * Retrofit callback封装类.
     *
     * @param <T> 参数
     */
    private static class EnqueueCallback<T> implements Callback<Result<T>> {
        /**
         * Receives exactly one of onSuccess or onError for each response or failure.
         */
        private LoadDataCallback<T> mCallback;

        public EnqueueCallback(LoadDataCallback<T> callback) {
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
            // Retrofit returns a null body for non-2xx HTTP codes and for empty responses, so
            // those cases take the -1 branch below.
            Result<T> result = response.body();
            if (result != null) {
                // Example: status 0 with data X calls onSuccess(X), and status 3 with message "m"
                // calls onError(3, "m").
                if (result.getStatus() == 0) {
                    mCallback.onSuccess(result.getData());
                } else {
                    mCallback.onError(result.getStatus(), result.getMsg());
                }
            } else {
                mCallback.onError(-1, "");
            }
        }

        @Override
        public void onFailure(Call<Result<T>> call, Throwable t) {
            // getMessage may itself return null, so errMsg can reach the callback as null.
            String errMsg = "";
            if (t != null) {
                errMsg = t.getMessage();
            }
            // Network failures and missing bodies share code -1, so a caller cannot tell them
            // apart by code alone; the local database manager uses -2 for an exhausted page.
            mCallback.onError(-1, errMsg);
        }
    }
}
