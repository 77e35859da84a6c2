/*
 * Declares the social endpoints as a Retrofit interface. Every method is a POST whose path is
 * relative to the base URL of the Retrofit instance that builds it, and every response is parsed
 * into the shared Result wrapper around its payload type. All methods but one send a single @Body
 * bean through the configured converter; the image upload alone is multipart. The methods only
 * describe requests: SocialApiCaller obtains the proxy and enqueues the Calls.
 */
package com.car.plugin.main.social.data.remote;

import com.car.plugin.data.remote.Result;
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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Package-private, so only code in this package can create the proxy.
 */
interface SocialServiceApi {

    /**
     * Has no path prefix, unlike the circle endpoints below, so it resolves directly under the
     * base URL.
     */
    @POST("get_home_article_list")
    Call<Result<Articles>> loadHomeArticles(@Body LoadHomeArticlesRequest request);


    @Multipart
    @POST("wenda/upload_image")
    Call<Result<UploadImageResult>> uploadImage(@Part("uid") RequestBody uidBody,
                                                 @Part("access_token") RequestBody accessTokenBody,
                                                 @Part MultipartBody.Part  file);

    /**
     * Result<Void> means only the wrapper is read and there is no payload for the caller.
     */
    @POST("circle/delete_article")
    Call<Result<Void>> deleteArticle(@Body PostArticleRequest request);


    @POST("circle/like_article")
    Call<Result<Void>> likeArticle(@Body PostArticleRequest request);


    /**
     * The five circle-membership endpoints share the circle/1/api/ prefix, so changing that prefix
     * means editing all five annotations.
     */
    @POST("circle/1/api/join_in")
    Call<Result<Void>> joinCircle(@Body JoinCircleRequest request);


    @POST("circle/1/api/quit")
    Call<Result<Void>> quitCircle(@Body QuitCircleRequest request);


    /**
     * ArticleDetailRequest serves as the body both here and for the full circle list. The payload
     * is a plain list of strings.
     */
    @POST("circle/1/api/joined")
    Call<Result<List<String>>> getJoinedCircles(@Body ArticleDetailRequest request);


    @POST("circle/1/api/list")
    Call<Result<List<CircleItem>>> getAllCircles(@Body ArticleDetailRequest request);
    

    @POST("circle/1/api/articles_in_circle")
    Call<Result<Articles>> loadCirclesArticles(@Body LoadCirclesArticlesRequest request);
    
    /**
     * 获取最新评论
     * @param request 请求实体
     * @return
     */
    @POST("circle/get_article_comment_list")
    Call<Result<Comments>> loadCirclesArticleNewCommentList(@Body SocialDetailCommentListRequest request);
    
    /**
     * 获取最热评论
     * @param request 请求实体
     * @return
     */
    @POST("circle/get_article_hot_comment_list")
    Call<Result<Comments>> loadCirclesArticleHotCommentList(@Body SocialDetailCommentListRequest request);

    /**
     * Returns the created Comment, unlike the like and publish endpoints, which return
     * Result<Void>.
     */
    @POST("circle/new_comment")
    Call<Result<Comment>> socialDetailToComment(@Body SocialToCommentRequest request);

    @POST("circle/like_comment")
    Call<Result<Void>> socialDetailLikeComment(@Body SocialLikeCommentRequest request);

    @POST("circle/get_article")
    Call<Result<Article>> loadSocialArticle(@Body PostArticleRequest request);

    @POST("circle/post_image_article")
    Call<Result<Void>> publishImageArticle(@Body PublishImageArticleRequest request);

    @POST("circle/get_user_action_list")
    Call<Result<UserActions>> getUserActions(@Body LoadMyListRequest request);

    /**
     * Resolves the link in the request into a VideoInfo payload.
     */
    @POST("circle/parse_url")
    Call<Result<VideoInfo>> parseVideoLink(@Body VideoResolveRequest request);
    
    @POST("circle/post_link_article")
    Call<Result<Void>> publishLink(@Body PublishLinkRequest request);

    /**
     * Only reads data, yet it is still a POST with a body bean, the same as every other endpoint
     * here.
     */
    @POST("circle/get_post_link_types")
    Call<Result<SupportedLinkType>> getSupportedLinkTypes(@Body SocialCommentRequest request);
}
