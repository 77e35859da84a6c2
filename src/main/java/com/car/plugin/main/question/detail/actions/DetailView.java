/*
 * Declares what a question detail screen must render: progress, content, empty, error, retry and
 * no-network states, the question header, follow state, invite dialog, share image and a
 * position-based answer list. Only showProgress is public and the rest are package-private, so
 * only subclasses in this package can override them.
 */
package com.car.plugin.main.question.detail.actions;

import android.app.Activity;

import com.car.plugin.mvp.BaseView;
import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.main.question.bean.Question;

import java.io.File;
import java.util.List;

public abstract class DetailView extends BaseView<DetailPresenter> {

    public abstract void showProgress();
    abstract void showContent();
    abstract void showEmptyView();
    abstract void showError();

    abstract void finishPage();

    abstract void showToast(String msg);

    abstract void showAnswerCount(int count);
    abstract void showAnswerAt(int position);
    abstract void hideKeyboard();
    abstract Activity getActivity();

    abstract void showInviteDialog();
    abstract void dismissInviteDialog();
    abstract void showRetry();
    abstract void hideRetry();
    abstract void showNoNetwork();
    abstract void hideNoNetwork();
    abstract void showQuestion(Question question);
    abstract void refreshQuestion(Question question, boolean fromPendingQuestions);
    abstract void refreshFollowState();

    abstract void showLoginPrompt();

    /**
     * These list edits take positions and share names with QuestionDetailAdapter's methods;
     * addAnswers adds a clear flag on top.
     */
    abstract void addAnswers(List<Answer> answers, boolean clear);
    abstract void removeAnswer(int position);
    abstract void updateAnswer(int position, Answer answer, int payLoad);
    abstract void insertAnswer(int position, Answer answer);
    abstract void notifyAnswerChanged(int position);
    abstract void showEmptyState(final boolean show);
    abstract void showShareImage(File file);
}
