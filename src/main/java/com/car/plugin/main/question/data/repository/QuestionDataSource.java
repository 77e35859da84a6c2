/*
 * Declares the asynchronous contract shared by QuestionRepository and LocalQuestionDataSource.
 * Each method takes a request object, or a File, and reports its outcome through a non-null
 * DataCallback rather than a return value. Each implementer decides which methods actually answer:
 * the local source answers only brand loads, and the repository forwards the rest to its remote
 * source.
 */
package com.car.plugin.main.question.data.repository;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.BaseRepository;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.AnswerCursorList;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.main.question.bean.PostQuestionResult;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.bean.QuestionListCursor;
import com.car.plugin.main.question.bean.RecommendedUserListCursor;
import com.car.plugin.main.question.bean.UploadImageResult;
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
import com.car.plugin.main.question.data.remote.request.QuestionSimpleRequest;
import com.car.plugin.main.question.data.remote.request.SearchQuestionTitlesRequest;
import com.car.plugin.main.question.data.remote.request.SupportAnswerRequest;

import java.io.File;

public interface QuestionDataSource extends BaseRepository {

    /**
     * An implementation may call back before the method returns, as the local brand loader does,
     * so callers should have their state ready before making any of these calls.
     */
    void loadQuestion(LoadQuestionRequest request, @NonNull DataCallback<Question> callback);

    void loadAnswers(LoadAnswersRequest request, @NonNull DataCallback<AnswerCursorList> callback);

    void postReply(PostReplyRequest request, @NonNull DataCallback<PostAnswerResult> callback);

    void deleteAnswer(DeleteAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback);

    void supportAnswer(SupportAnswerRequest request, @NonNull DataCallback<PostAnswerResult> callback);

    /**
     * Each implementer sets what the flag means: LocalQuestionDataSource ignores it, while
     * QuestionRepository branches on it to choose between stored and remote data.
     */
    void loadBrands(QuestionSimpleRequest request, @NonNull DataCallback<BrandList> callback, boolean isQuestion);

    void searchQuestionTitles(SearchQuestionTitlesRequest request, @NonNull DataCallback<QuestionListCursor> callback);

    void postQuestion(PostQuestionRequest request, @NonNull DataCallback<Question> callback);

    /**
     * DataCallback<Void> carries no payload, so the only result is the choice between onSuccess
     * and onError; the same holds for inviteUser.
     */
    void followQuestion(FollowQuestionRequest request, @NonNull DataCallback<Void> callback);

    void modifyQuestion(ModifyQuestionRequest request, @NonNull DataCallback<Question> callback);

    void deleteQuestion(DeleteQuestionRequest request, @NonNull DataCallback<PostQuestionResult> callback);

    void loadRecommendedUsers(LoadRecommendedUserRequest request, @NonNull DataCallback<RecommendedUserListCursor> callback);

    void inviteUser(InviteUserRequest request, @NonNull DataCallback<Void> callback);

    /**
     * Takes the file itself instead of a request object, and the repository passes it to the
     * remote source unchanged.
     */
    void uploadImage(File imageFile, @NonNull DataCallback<UploadImageResult> callback);
}
