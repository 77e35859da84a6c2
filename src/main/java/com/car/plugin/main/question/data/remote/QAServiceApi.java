/*
 * Declares the question-and-answer HTTP endpoints as a Retrofit service interface, which
 * QuestionApiClient turns into a working proxy through RetrofitManager.createService. Every method
 * is a POST to a path under wenda/, resolved against the base URL of the shared Retrofit instance.
 * All but the image upload send one request object as the body, converted by whatever converter
 * that instance has. Each method returns an unexecuted Call wrapping Result<T>, so nothing reaches
 * the network until the caller enqueues or executes it, and a Retrofit Call can only be run once.
 * Endpoints typed Result<Void> return nothing beyond what Result itself holds.
 */
package com.car.plugin.main.question.data.remote;

import com.car.plugin.data.remote.Result;
import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.data.remote.request.SearchQuestionRequest;
import com.car.plugin.main.question.bean.AnswerCursorList;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.main.question.bean.PostQuestionResult;
import com.car.plugin.main.question.bean.QAMessageListCursor;
import com.car.plugin.main.question.bean.QAMsgNum;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.bean.QuestionListCursor;
import com.car.plugin.main.question.bean.RecommendedUserListCursor;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.data.remote.request.DeleteAnswerRequest;
import com.car.plugin.main.question.data.remote.request.DeleteQuestionRequest;
import com.car.plugin.main.question.data.remote.request.FollowBrandsRequest;
import com.car.plugin.main.question.data.remote.request.FollowQuestionRequest;
import com.car.plugin.main.question.data.remote.request.InviteUserRequest;
import com.car.plugin.main.question.data.remote.request.LoadAnswersRequest;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.question.data.remote.request.LoadQuestionRequest;
import com.car.plugin.main.question.data.remote.request.LoadRecommendedUserRequest;
import com.car.plugin.main.question.data.remote.request.ModifyQuestionRequest;
import com.car.plugin.main.question.data.remote.request.PostQuestionRequest;
import com.car.plugin.main.question.data.remote.request.PostReplyRequest;
import com.car.plugin.main.question.data.remote.request.QuestionBareRequest;
import com.car.plugin.main.question.data.remote.request.QuestionSimpleRequest;
import com.car.plugin.main.question.data.remote.request.SearchQuestionTitlesRequest;
import com.car.plugin.main.question.data.remote.request.SupportAnswerRequest;
import com.car.plugin.main.question.data.remote.request.SyncPushRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 问答Api
 */
interface QAServiceApi {

    /**
     * 发布问答
     */
    @POST("wenda/new_question")
    Call<Result<Question>> newQuestion(@Body PostQuestionRequest request);

    /**
     * 获取问答列表.
     */
    @POST("wenda/get_question_list")
    Call<Result<QuestionListCursor>> loadQuestionList(@Body LoadMyListRequest request);

    /**
     * 加载问答信息.
     */
    @POST("wenda/get_question")
    Call<Result<Question>> loadQuestion(@Body LoadQuestionRequest request);

    /**
     * 加载答案.
     */
    @POST("wenda/get_answer_list")
    Call<Result<AnswerCursorList>> loadAnswerList(@Body LoadAnswersRequest request);

    /**
     * 发布答案.
     */
    @POST("wenda/post_answer")
    Call<Result<PostAnswerResult>> postAnswer(@Body PostReplyRequest request);

    /**
     * 搜索问答.
     */
    @POST("wenda/search_questions")
    Call<Result<QuestionListCursor>> searchQuestionList(@Body SearchQuestionRequest request);

    /**
     * 获取问答消息列表.
     */
    @POST("wenda/get_user_history_msgs")
    Call<Result<QAMessageListCursor>> loadUserQAHistoryMsg(@Body LoadMyListRequest request);

    /**
     * 赞答案.
     */
    @POST("wenda/support_answer")
    Call<Result<PostAnswerResult>> supportAnswer(@Body SupportAnswerRequest request);

    /**
     * Removes an answer. Its response uses the same PostAnswerResult type as postAnswer and
     * supportAnswer, so callers can read the outcome of all three calls the same way.
     */
    @POST("wenda/delete_answer")
    Call<Result<PostAnswerResult>> deleteAnswer(@Body DeleteAnswerRequest request);

    /**
     * 获取问答关注品牌列表.
     */
    @POST("wenda/get_followed_brands")
    Call<Result<BrandList>> getFollowBrands(@Body QuestionBareRequest request);

    /**
     * 获取品牌列表.
     */
    @POST("wenda/get_brand_list")
    Call<Result<BrandList>> getBrandList(@Body QuestionSimpleRequest request);

    /**
     * 获取QA未读消息数.
     */
    @POST("wenda/get_user_history_msg_status")
    Call<Result<QAMsgNum>> getQaMsgNum(@Body BaseRequest request);

    /**
     * 搜索相关提问.
     */
    @POST("wenda/search_question_titles")
    Call<Result<QuestionListCursor>> searchQuestionTitles(@Body SearchQuestionTitlesRequest request);

    /**
     * 推荐用户查询接口.
     */
    @POST("wenda/get_recommended_user_list")
    Call<Result<RecommendedUserListCursor>> getRecommendedUsers(@Body LoadRecommendedUserRequest request);

    /**
     * 关注问答.
     */
    @POST("wenda/follow_question")
    Call<Result<Void>> followQuestion(@Body FollowQuestionRequest request);

    /**
     * 关注品牌.
     */
    @POST("wenda/follow_brand")
    Call<Result<Void>> followBrand(@Body FollowBrandsRequest request);

    /**
     * 邀请.
     */
    @POST("wenda/invite_user")
    Call<Result<Void>> inviteUser(@Body InviteUserRequest request);

    /**
     * 同步设备推送信息.
     */
    @POST("wenda/sync_push")
    Call<Result<Void>> syncPush(@Body SyncPushRequest request);

    /**
     * 上传图像.
     */
    @Multipart
    @POST("wenda/upload_image")
    Call<Result<UploadImageResult>> uploadImage(@Part("uid") RequestBody uid,
                                                @Part("access_token") RequestBody accessToken,
                                                @Part MultipartBody.Part file);

    /**
     * 删除提问
     */
    @POST("wenda/delete_question")
    Call<Result<PostQuestionResult>> deleteQuestion(@Body DeleteQuestionRequest request);

    /**
     * 编辑提问
     */
    @POST("wenda/modify_question")
    Call<Result<Question>> modifyQuestion(@Body ModifyQuestionRequest request);
}
