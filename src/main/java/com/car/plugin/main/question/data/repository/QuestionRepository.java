/*
 * Acts as a lazily created singleton that holds one remote source and one local source and routes
 * every question and brand call between them. Nearly every method forwards its request and
 * callback unchanged to QuestionRemoteSource. Only the two brand loaders consult stored data; they
 * choose by their boolean flag and wrap the caller's callback so that remote results are saved to
 * BrandFileStore. Several public methods, such as loadMyList, searchQuestions, loadNewsBrands and
 * syncPush, go beyond the QuestionDataSource interface.
 */
package com.car.plugin.main.question.data.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.MainPluginApp;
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
import com.car.plugin.main.question.data.local.LocalQuestionDataSource;
import com.car.plugin.main.question.data.remote.QuestionRemoteSource;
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

public class QuestionRepository implements QuestionDataSource {
/**
 * Stays null until the first getInstance call and is never reset afterwards.
 */
private static QuestionRepository instance = null;
    
    private final QuestionRemoteSource remote;
    /**
     * Is package-private rather than private because BrandFallbackCallback reads repository.local
     * in its onError to serve the stored list.
     */
    final LocalQuestionDataSource local;

    /**
     * The constructor is private, so getInstance is the only way to obtain a repository.
     */
    private QuestionRepository(Context context) {
        this.remote = new QuestionRemoteSource();
        this.local = new LocalQuestionDataSource();
    }

    /**
     * Passes MainPluginApp's application context on the first call only. Later calls return the
     * same object, so all callers share one remote source and one local source.
     */
    public static QuestionRepository getInstance() {
        if (instance == null) {
            instance = new QuestionRepository(MainPluginApp.getAppContext());
        }
        return instance;
    }

    /**
     * Has no interface counterpart and forwards to the remote source's loadQuestionList, whose
     * name differs from this method's.
     */
    public void loadMyList(LoadMyListRequest request, @NonNull DataCallback<QuestionListCursor> callback) {
        this.remote.loadQuestionList(request, callback);
    }

    @Override
    public void loadQuestion(LoadQuestionRequest request, @NonNull DataCallback<Question> callback) {
        this.remote.loadQuestion(request, callback);
    }

    @Override
    public void loadAnswers(LoadAnswersRequest request, @NonNull DataCallback<AnswerCursorList> callback) {
        this.remote.loadAnswers(request, callback);
    }

    @Override
    public void postReply(PostReplyRequest request, @NonNull DataCallback<PostAnswerResult> callback) {
        this.remote.postReply(request, callback);
    }

    /**
     * Takes SearchQuestionRequest from the shared data package, not the
     * SearchQuestionTitlesRequest that searchQuestionTitles uses.
     */
    public void searchQuestions(SearchQuestionRequest request, @NonNull DataCallback<QuestionListCursor> callback) {
        this.remote.searchQuestions(request, callback);
    }

    /**
     * Uses the same LoadMyListRequest as loadMyList but calls remote.loadUserQAHistoryMsgs, so it
     * delivers a QAMessageListCursor instead.
     */
    public void loadMyMessages(LoadMyListRequest request, @NonNull DataCallback<QAMessageListCursor> callback) {
        this.remote.loadUserQAHistoryMsgs(request, callback);
    }

    @Override
    public void deleteAnswer(DeleteAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback) {
        this.remote.deleteAnswer(request, callback);
    }

    @Override
    public void supportAnswer(SupportAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback) {
        this.remote.supportAnswer(request, callback);
    }

    // true reads the local list; otherwise the remote one, falling back to local on error
    @Override
    public void loadBrands(QuestionSimpleRequest request, @NonNull DataCallback<BrandList> callback, boolean isQuestion) {
        // Returning here keeps the remote fetch from also running, which would otherwise call the
        // callback a second time.
        if (isQuestion) {
            this.local.loadBrands(request, callback, true);
            return;
        }

        // With this bridge the caller only ever sees onSuccess. For example, if the remote returns
        // a list with zero brands, the bridge calls its own onError(0, null), which calls
        // local.loadBrands, and that delivers the list stored under key 4.
        DataCallback<BrandList> bridge = new BrandFallbackCallback(this, callback, request);
        // By this point isQuestion is always false, and that literal is what the remote source
        // receives.
        this.remote.loadBrands(request, bridge, false);
    }

    @Override
    public void searchQuestionTitles(SearchQuestionTitlesRequest request, @NonNull DataCallback<QuestionListCursor> callback) {
        this.remote.searchQuestionTitles(request, callback);
    }

    @Override
    public void postQuestion(PostQuestionRequest request, @NonNull DataCallback<Question> callback) {
        this.remote.postQuestion(request, callback);
    }

    @Override
    public void followQuestion(FollowQuestionRequest request, @NonNull DataCallback<Void> callback) {
        this.remote.followQuestion(request, callback);
    }

    @Override
    public void deleteQuestion(DeleteQuestionRequest request, @NonNull DataCallback<PostQuestionResult> callback) {
        this.remote.deleteQuestion(request, callback);
    }

    @Override
    public void modifyQuestion(ModifyQuestionRequest request, @NonNull DataCallback<Question> callback) {
        this.remote.modifyQuestion(request, callback);
    }

    public void loadNewsBrands(QuestionBareRequest request, @NonNull DataCallback<BrandList> callback, boolean isQuestion) {
        // As in loadBrands, true answers only from stored data, here through the local
        // loadNewsBrands.
        if (isQuestion) {
            this.local.loadNewsBrands(request, callback, true);
            return;
        }

        // Unlike loadBrands, errors are not replaced with stored data, because BrandResultCallback
        // forwards onError unchanged.
        DataCallback<BrandList> bridge = new BrandResultCallback(this, callback);
        this.remote.getFollowedBrands(request, bridge, false);
    }

    /**
     * Forwards to remote.followBrand without touching BrandFileStore, so a later read of the
     * stored brand list still shows whatever was last saved.
     */
    public void followBrands(FollowBrandsRequest request, @NonNull DataCallback<Void> callback) {
        this.remote.followBrand(request, callback);
    }

    @Override
    public void loadRecommendedUsers(LoadRecommendedUserRequest request, @NonNull DataCallback<RecommendedUserListCursor> callback) {
        this.remote.loadRecommendedUsers(request, callback);
    }

    @Override
    public void inviteUser(InviteUserRequest request, @NonNull DataCallback<Void> callback) {
        this.remote.inviteUser(request, callback);
    }

    public void syncPush(SyncPushRequest request, @NonNull DataCallback<Void> callback) {
        this.remote.syncPush(request, callback);
    }

    @Override
    public void uploadImage(File imageFile, @NonNull DataCallback<UploadImageResult> callback) {
        // The File is passed through with no existence or size check here.
        this.remote.uploadImage(imageFile, callback);
    }
}
