/*
 * Retrofit description of the backend's POST endpoints, turned into a client by
 * RetrofitManager.createService. All but two send one request object as a JSON body through the
 * Gson converter; the two image uploads send multipart forms. Every method returns a Call wrapping
 * Result<T>. Nothing is sent until that Call is executed or enqueued, and each Call runs only
 * once.
 */
package com.car.plugin.data.remote;

import com.car.plugin.data.bean.AccountImage;
import com.car.plugin.data.bean.AccountUid;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Articles;
import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.Tabs;
import com.car.plugin.data.bean.WechatLoginInfo;
import com.car.plugin.data.remote.request.EmptyRequest;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.LoadArticleRequest;
import com.car.plugin.data.remote.request.LoadArticlesByTabRequest;
import com.car.plugin.data.remote.request.LoadArticlesRequest;
import com.car.plugin.data.remote.request.ModifyAccountInfoRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.data.remote.request.UploadCarAuthRequest;
import com.car.plugin.data.remote.request.UploadExpertAuthRequest;
import com.car.plugin.data.remote.request.WechatLoginRequest;
import com.car.plugin.data.remote.request.WechatLogoutRequest;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;
import com.car.plugin.main.user.bean.MyReceivedLikeListCursor;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

interface ServiceApi {
    @POST("get_tab_list")
    Call<Result<Tabs>> getTab(@Body EmptyRequest request);

    @POST("get_article_list")
    Call<Result<Articles>> loadArticles(@Body LoadArticlesRequest request);

    @POST("get_article_list_by_tab")
    Call<Result<Articles>> loadArticlesByTab(@Body LoadArticlesByTabRequest request);

    /**
     * Paths have no leading slash, so they resolve under the base URL's path; a leading slash
     * would replace that path.
     */
    @POST("get_article")
    Call<Result<Article>> loadArticle(@Body LoadArticleRequest request);

    /**
     * uid and access_token go as named text parts. The image part has no name in its annotation,
     * so the MultipartBody.Part passed in must carry its own form name and file name.
     */
    @Multipart
    @POST("upload_image")
    Call<Result<AuthImage>> uploadAuthImage(@Part("uid") RequestBody requestUid,
                                            @Part("access_token") RequestBody requestToken,
                                            @Part MultipartBody.Part image);

    /**
     * Car and expert certification each take their own request type and return no payload.
     */
    @POST("commit_personal_certification")
    Call<Result<Void>> uploadCarAuth(@Body UploadCarAuthRequest authRequest);

    @POST("commit_professional_certification")
    Call<Result<Void>> uploadExpertAuth(@Body UploadExpertAuthRequest authRequest);

    @POST("get_article_comment_list")
    Call<Result<Comments>> loadArticleComments(@Body LoadArticleCommentsRequest request);

    /**
     * Uses the same request type as the full comment list; only the path differs.
     */
    @POST("get_article_hot_comment_list")
    Call<Result<Comments>> loadArticleHotComments(@Body LoadArticleCommentsRequest request);

    @POST("new_comment")
    Call<Result<Comment>> toSendComment(@Body ToSendCommentsRequest request);

    @POST("like_comment")
    Call<Result<Void>> likeComment(@Body LikeCommentRequest request);

    /**
     * The account/ endpoints cover the user's own lists and profile, and the four list calls here
     * all send LoadMyListRequest as their body.
     */
    @POST("account/get_circle_like_article_list")
    Call<Result<MyFavArticleListCursor>> loadMyFavArticles(@Body LoadMyListRequest request);

    @POST("account/get_circle_comment_list")
    Call<Result<MyCommentListCursor>> loadMyComments(@Body LoadMyListRequest request);

    @POST("account/get_circle_received_comment_list")
    Call<Result<MyCommentListCursor>> loadMyReceivedComments(@Body LoadMyListRequest request);

    @POST("account/get_circle_received_like_list")
    Call<Result<MyReceivedLikeListCursor>> loadMyReceivedLikes(@Body LoadMyListRequest request);

    @POST("like_article")
    Call<Result<Void>> likeArticle(@Body LikeArticleRequest request);

    @POST("account/get_personal_info")
    Call<Result<PersonalInfo>> loadPersonalInfo(@Body PersonalInfoRequest request);

    @POST("account/get_info")
    Call<Result<OtherPersonInfo>> loadOtherPersonInfo(@Body OtherPersonInfoRequest request);

    /**
     * Login returns a WechatLoginInfo payload; logout, below, returns none.
     */
    @POST("account/login")
    Call<Result<WechatLoginInfo>> wechatLogin(@Body WechatLoginRequest request);

    @POST("account/logout")
    Call<Result<Void>> wechatLogout(@Body WechatLogoutRequest request);

    /**
     * Articles by user and by label are not under account/, yet they use the same request and
     * cursor types as the favourites list.
     */
    @POST("get_article_list_by_user")
    Call<Result<MyFavArticleListCursor>> loadMediaArticles(@Body LoadMyListRequest request);

    @POST("get_article_list_by_label")
    Call<Result<MyFavArticleListCursor>> loadLabelArticles(@Body LoadMyListRequest request);

    /**
     * Same multipart layout as upload_image, but under account/ and returning an AccountImage.
     */
    @Multipart
    @POST("account/upload_image")
    Call<Result<AccountImage>> uploadAccountImage(@Part("uid") RequestBody requestUid,
                                                  @Part("access_token") RequestBody requestToken,
                                                  @Part MultipartBody.Part image);

    /**
     * Returns an AccountUid payload.
     */
    @POST("account/modify_info")
    Call<Result<AccountUid>> modifyAccountInfo(@Body ModifyAccountInfoRequest request);
}
