/*
 * Acts as the remote QuestionDataSource by passing each call on to a QuestionApiClient, which
 * enqueues the matching HTTP request. Results arrive later through the DataCallback, never as
 * return values. Control runs from here to QuestionApiClient, then to a QAServiceApi Call, then to
 * ResultCallback, and finally to the caller's DataCallback. Each instance builds its own
 * QuestionApiClient, and with it its own Retrofit service proxy, when it is constructed. Requests
 * and callbacks pass through unchanged, so any validation or caching must happen elsewhere.
 */
package com.car.plugin.main.question.data.remote;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.remote.request.SearchQuestionRequest;
import com.car.plugin.main.question.bean.AnswerCursorList;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.main.question.bean.PostQuestionResult;
import com.car.plugin.main.question.bean.QAMessageListCursor;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.bean.QuestionListCursor;
import com.car.plugin.main.question.bean.RecommendedUserListCursor;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.data.repository.QuestionDataSource;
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

/**
 * 问答数据远程Source,操作远程的各项服务
 */
public class QuestionRemoteSource implements
        QuestionDataSource{
    /**
     * Initialised with the field, so every new QuestionRemoteSource triggers a fresh
     * RetrofitManager.createService call through the client constructor.
     */
    private QuestionApiClient apiCaller = new QuestionApiClient();

    /**
     * Uses the same LoadMyListRequest type as loadUserQAHistoryMsgs. The client sends the two
     * calls to different endpoints with different cursor types.
     */
    public void loadQuestionList(LoadMyListRequest request,
                                 @NonNull DataCallback<QuestionListCursor> callback){
        apiCaller.loadQuestionList(request,callback);
    }

    @Override
    public void loadQuestion(LoadQuestionRequest request,
                             @NonNull DataCallback<Question> callback) {
        apiCaller.loadQuestion(request,callback);
    }

    @Override
    public void loadAnswers(LoadAnswersRequest request,
                            @NonNull DataCallback<AnswerCursorList> callback) {
        apiCaller.loadAnswers(request,callback);
    }

    @Override
    public void postReply(PostReplyRequest request, @NonNull DataCallback<PostAnswerResult> callback) {
        apiCaller.postReply(request,callback);
    }

    /**
     * Free-text search over questions, returning the same QuestionListCursor type as
     * loadQuestionList and searchQuestionTitles.
     */
    public void searchQuestions(SearchQuestionRequest request,
                                @NonNull DataCallback<QuestionListCursor> callback) {
        apiCaller.searchQuestions(request,callback);
    }

    public void loadUserQAHistoryMsgs(LoadMyListRequest request,
                                      @NonNull DataCallback<QAMessageListCursor> callback) {
        apiCaller.loadUserQAHistoryMsgs(request,callback);
    }

    @Override
    public void deleteAnswer(DeleteAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback) {
        apiCaller.deleteAnswer(request,callback);
    }

    @Override
    public void supportAnswer(SupportAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback) {
        apiCaller.supportAnswer(request,callback);
    }

    /**
     * Maps the interface name loadBrands to the client's getBrandList, which posts to
     * wenda/get_brand_list.
     */
    @Override
    public void loadBrands(QuestionSimpleRequest request, @NonNull DataCallback<BrandList> callback, boolean isUserRequest) {
        apiCaller.getBrandList(request,callback);
    }

    @Override
    public void searchQuestionTitles(SearchQuestionTitlesRequest request, @NonNull DataCallback<QuestionListCursor> callback) {
        apiCaller.searchQuestionTitles(request,callback);
    }

    @Override
    public void postQuestion(PostQuestionRequest request, @NonNull DataCallback<Question> callback) {
        apiCaller.postQuestion(request,callback);
    }

    @Override
    public void followQuestion(FollowQuestionRequest request, @NonNull DataCallback<Void> callback) {
        apiCaller.followQuestion(request,callback);
    }

    @Override
    public void modifyQuestion(ModifyQuestionRequest request, @NonNull DataCallback<Question> callback) {
        apiCaller.modifyQuestion(request,callback);
    }

    @Override
    public void deleteQuestion(DeleteQuestionRequest request, @NonNull DataCallback<PostQuestionResult> callback) {
        apiCaller.deleteQuestion(request,callback);
    }

    /**
     * Goes through the client's getFollowedBrands, which posts the bare request to
     * wenda/get_followed_brands.
     */
    public void getFollowedBrands(QuestionBareRequest request, @NonNull DataCallback<BrandList> callback, boolean isCache) {
        apiCaller.getFollowedBrands(request,callback);
    }

    /**
     * Follows brands through wenda/follow_brand. Success carries no payload.
     */
    public void followBrand(FollowBrandsRequest request, @NonNull DataCallback<Void> callback) {
        apiCaller.followBrand(request,callback);
    }

    @Override
    public void loadRecommendedUsers(LoadRecommendedUserRequest request,
                                     @NonNull DataCallback<RecommendedUserListCursor> callback) {
        apiCaller.loadRecommendedUsers(request,callback);
    }

    @Override
    public void inviteUser(InviteUserRequest request, @NonNull DataCallback<Void> callback) {
        apiCaller.inviteUser(request,callback);
    }

    public void syncPush(SyncPushRequest request, @NonNull DataCallback<Void> callback) {
        apiCaller.syncPush(request,callback);
    }

    @Override
    public void uploadImage(File file, @NonNull DataCallback<UploadImageResult> callback){
        apiCaller.uploadImage(file,callback);
    }
}
