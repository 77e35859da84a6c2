/*
 * Wraps the Retrofit QAServiceApi so that each Q&A endpoint becomes a fire-and-forget method. The
 * caller passes a request object and a DataCallback, the client builds the Call and enqueues it,
 * and a ResultCallback wrapping the DataCallback receives the response. The service proxy is
 * created once in the constructor and reused by every method, so one instance can issue many
 * requests. The image upload is the only method that builds its own request: it reads the account
 * id and token from LoginManager at call time and packs them with the file into a multipart form.
 */
package com.car.plugin.main.question.data.remote;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.callback.ResultCallback;
import com.car.plugin.data.remote.RetrofitManager;
import com.car.plugin.data.remote.request.SearchQuestionRequest;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.bean.AnswerCursorList;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.main.question.bean.PostQuestionResult;
import com.car.plugin.main.question.bean.QAMessageListCursor;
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

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * QA Api Client
 */
class QuestionApiClient {
    /**
     * Retrofit proxy for the wenda endpoints. It is assigned only in the constructor, so it is set
     * before any method below can use it.
     */
    private QAServiceApi api = null;

    QuestionApiClient() {
        // The proxy comes from the RetrofitManager singleton, so requests use whatever
        // configuration that manager's Retrofit instance holds rather than anything set in this
        // class.
        api = RetrofitManager.getInstance().createService(QAServiceApi.class);
    }

    /**
     * 加载问答列表.
     */
    void loadQuestionList(LoadMyListRequest request,
                          DataCallback<QuestionListCursor> callback){
        // enqueue sends the request asynchronously and returns at once, so this method gives no
        // result itself. The ResultCallback built around the DataCallback is the Retrofit callback
        // that receives the response or failure later.
        api.loadQuestionList(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 加载问答.
     */
    void loadQuestion(LoadQuestionRequest request, DataCallback<Question> callback) {
        api.loadQuestion(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 加载答案.
     *
     * @param request request
     * @param callback callback
     */
    void loadAnswers(LoadAnswersRequest request, DataCallback<AnswerCursorList> callback) {
        api.loadAnswerList(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 发布答案.
     *
     * @param request request
     * @param callback callback
     */
    void postReply(PostReplyRequest request, DataCallback<PostAnswerResult> callback) {
        api.postAnswer(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 搜索问答.
     *
     * @param request request
     * @param callback callback
     */
    void searchQuestions(SearchQuestionRequest request,
                         DataCallback<QuestionListCursor> callback) {
        // Returns the same QuestionListCursor type as loadQuestionList and searchQuestionTitles,
        // so one list consumer can page through any of the three.
        api.searchQuestionList(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 获取问答消息列表.
     */
    void loadUserQAHistoryMsgs(LoadMyListRequest request,
                               DataCallback<QAMessageListCursor> callback) {
        // Takes the same LoadMyListRequest type as loadQuestionList but posts to the user
        // history-messages endpoint and returns a QAMessageListCursor instead.
        api.loadUserQAHistoryMsg(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 赞答案.
     */
    void supportAnswer(SupportAnswerRequest request, DataCallback<PostAnswerResult> callback) {
        api.supportAnswer(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * Deletes an answer. The callback receives a PostAnswerResult, the same type as postReply and
     * supportAnswer.
     */
    void deleteAnswer(DeleteAnswerRequest request, DataCallback<PostAnswerResult> callback) {
        api.deleteAnswer(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 获取品牌列表.
     */
    void getBrandList(QuestionSimpleRequest request, DataCallback<BrandList> callback){
        // Shares the BrandList result type with getFollowedBrands. This one sends a
        // QuestionSimpleRequest to the full brand-list endpoint.
        api.getBrandList(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 搜索相关提问.
     */
    void searchQuestionTitles(SearchQuestionTitlesRequest request, DataCallback<QuestionListCursor>callback){
        api.searchQuestionTitles(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 发布提问.
     */
    void postQuestion(PostQuestionRequest request,DataCallback<Question>callback){
        // Calls the endpoint the API declares as newQuestion. On success the callback receives the
        // created Question.
        api.newQuestion(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 关注提问.
     */
    void followQuestion(FollowQuestionRequest request,DataCallback<Void>callback){
        // The payload is Void, so a successful callback only signals that the request completed.
        // The same holds for followBrand, inviteUser and syncPush.
        api.followQuestion(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 编辑提问.
     */
    void modifyQuestion(ModifyQuestionRequest request,DataCallback<Question>callback){
        api.modifyQuestion(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * Deletes a question. The callback gets a PostQuestionResult rather than the Question returned
     * by postQuestion and modifyQuestion.
     */
    void deleteQuestion(DeleteQuestionRequest request,DataCallback<PostQuestionResult>callback) {
        api.deleteQuestion(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 获取关注的品牌列表.
     */
    void getFollowedBrands(QuestionBareRequest request,DataCallback<BrandList>callback){
        // Maps to the API's getFollowBrands. It sends only a QuestionBareRequest and gets a
        // BrandList back.
        api.getFollowBrands(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 关注品牌.
     */
    void followBrand(FollowBrandsRequest request, DataCallback<Void>callback){
        api.followBrand(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 加载推荐用户列表.
     */
    void loadRecommendedUsers(LoadRecommendedUserRequest request,
                              DataCallback<RecommendedUserListCursor>callback){
        api.getRecommendedUsers(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 邀请用户.
     */
    void inviteUser(InviteUserRequest request,DataCallback<Void>callback){
        api.inviteUser(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 同步push信息
     */
    void syncPush(SyncPushRequest request,DataCallback<Void>callback){
        api.syncPush(request).enqueue(new ResultCallback<>(callback));
    }

    /**
     * 上传图像.
     */
    void uploadImage(File file, DataCallback<UploadImageResult> callback) {
        // The account id and token are read at call time, so the upload is made as whichever
        // account LoginManager holds at that moment, not when this client was created.
        String accountId = LoginManager.getInstance().getAccountId();
        String token = LoginManager.getInstance().getToken();
        MultipartBody.Part body = MultipartBody.Part
                .createFormData("file", "upload.png", RequestBody.create(MediaType.parse("image/*"), file));
        // The arguments go in the order uid, access_token, file to match the parameters of
        // QAServiceApi.uploadImage. The two credentials are sent as text/plain form parts named by
        // its @Part annotations.
        api.uploadImage(RequestBody.create(
                        MediaType.parse("text/plain"), accountId),
                RequestBody.create(
                        MediaType.parse("text/plain"), token),
                        body)
                .enqueue(new ResultCallback<>(callback));
    }
}
