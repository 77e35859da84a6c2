/*
 * Implements QuestionDataSource as a store-backed source in which only the two brand loaders do
 * any work. Each one reads a BrandList from BrandFileStore under a fixed key and passes it to the
 * callback before the method returns. QuestionRepository and BrandFallbackCallback rely on this
 * source as the last step of the brand paths.
 */
package com.car.plugin.main.question.data.local;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.AnswerCursorList;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.main.question.bean.PostQuestionResult;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.bean.QuestionListCursor;
import com.car.plugin.main.question.bean.RecommendedUserListCursor;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.brand.source.BrandFileStore;
import com.car.plugin.main.question.data.repository.QuestionDataSource;
import com.car.plugin.main.question.data.remote.request.DeleteAnswerRequest;
import com.car.plugin.main.question.data.remote.request.DeleteQuestionRequest;
import com.car.plugin.main.question.data.remote.request.FollowQuestionRequest;
import com.car.plugin.main.question.data.remote.request.InviteUserRequest;
import com.car.plugin.main.question.data.remote.request.LoadAnswersRequest;
import com.car.plugin.main.question.data.remote.request.LoadQuestionRequest;
import com.car.plugin.main.question.data.remote.request.LoadRecommendedUserRequest;
import com.car.plugin.main.question.data.remote.request.ModifyQuestionRequest;
import com.car.plugin.main.question.data.remote.request.PostQuestionRequest;
import com.car.plugin.main.question.data.remote.request.PostReplyRequest;
import com.car.plugin.main.question.data.remote.request.QuestionBareRequest;
import com.car.plugin.main.question.data.remote.request.QuestionSimpleRequest;
import com.car.plugin.main.question.data.remote.request.SearchQuestionTitlesRequest;
import com.car.plugin.main.question.data.remote.request.SupportAnswerRequest;

import java.io.File;

/**
 * Serves brand lists from BrandFileStore only. Every other operation returns without calling back,
 * so QuestionRepository sends those calls to the remote source instead.
 */
public class LocalQuestionDataSource implements QuestionDataSource {
    /**
     * Like every other non-brand method here, the body drops the callback, so a caller that routed
     * this request here would get neither onSuccess nor onError.
     */
    @Override
    public void loadQuestion(LoadQuestionRequest request, @NonNull DataCallback<Question> callback) {}

    @Override
    public void loadAnswers(LoadAnswersRequest request, @NonNull DataCallback<AnswerCursorList> callback) {}

    @Override
    public void postReply(PostReplyRequest request, @NonNull DataCallback<PostAnswerResult> callback) {}

    @Override
    public void deleteAnswer(DeleteAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback) {}

    @Override
    public void supportAnswer(SupportAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback) {}

    /**
     * Ignores both request and isQuestion, so it gives the same answer whether QuestionRepository
     * calls it with true or BrandFallbackCallback calls it after a failed or empty remote fetch.
     * Key 4 is also the key under which BrandFallbackCallback saves each non-empty remote result,
     * so the fallback yields the most recent such list if one has been saved.
     */
    @Override
    public void loadBrands(QuestionSimpleRequest request, @NonNull DataCallback<BrandList> callback, boolean isQuestion) {
        // Stored brand list of type 4
        BrandList result = BrandFileStore.load(4);
        // The call is synchronous and has no null or emptiness check. This method never calls
        // onError, which is why the fallback chain always ends in onSuccess.
        callback.onSuccess(result);
    }

    @Override
    public void searchQuestionTitles(SearchQuestionTitlesRequest request, @NonNull DataCallback<QuestionListCursor> callback) {}

    @Override
    public void postQuestion(PostQuestionRequest request, @NonNull DataCallback<Question> callback) {}

    @Override
    public void followQuestion(FollowQuestionRequest request, @NonNull DataCallback<Void> callback) {}

    @Override
    public void modifyQuestion(ModifyQuestionRequest request, @NonNull DataCallback<Question> callback) {}

    @Override
    public void deleteQuestion(DeleteQuestionRequest request, @NonNull DataCallback<PostQuestionResult> callback) {}

    public void loadNewsBrands(QuestionBareRequest request, @NonNull DataCallback<BrandList> callback, boolean isQuestion) {
        BrandList result = BrandFileStore.load(5);
        callback.onSuccess(result);
    }

    @Override
    public void loadRecommendedUsers(LoadRecommendedUserRequest request, @NonNull DataCallback<RecommendedUserListCursor> callback) {}

    @Override
    public void inviteUser(InviteUserRequest request, @NonNull DataCallback<Void> callback) {}

    @Override
    public void uploadImage(File file, @NonNull DataCallback<UploadImageResult> callback) {}
}
