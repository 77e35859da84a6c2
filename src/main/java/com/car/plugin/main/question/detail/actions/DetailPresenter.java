/*
 * Declares the actions a question detail screen hands to its presenter: voting on, opening,
 * sharing and deleting answers, Activity attach, detach and create hooks, refresh, paging and
 * retry, reply, follow and invite taps, activity results, back, setting the question and sharing
 * attachments. Subclasses must implement every method, and the constructor only passes the view on
 * to BasePresenter.
 */
package com.car.plugin.main.question.detail.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.car.plugin.mvp.BasePresenter;
import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.view.xml.AttachmentSpan;

import java.util.List;

public abstract class DetailPresenter extends BasePresenter<DetailView> {

    /**
     * The view is marked non-null and goes straight to BasePresenter.
     */
    public DetailPresenter(@NonNull DetailView detailView) {
        super(detailView);
    }

    public abstract void onAnswerVote(Answer answer);

    public abstract void onAnswerClick(Answer answer);

    public abstract void onAnswerShare(Answer answer);

    public abstract void onAnswerDelete(Answer answer);

    public abstract void attach(Activity activity);

    public abstract void detach(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void refresh();

    public abstract void onLoadMore();

    public abstract void onRetry();

    public abstract void onReplyClick();

    public abstract void onFollowClick();

    public abstract void openAnswer(Context context, Answer answer);

    public abstract void onShowAllAnswers();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onBack();

    public abstract void onInviteClick();

    public abstract void inviteUsers(String id);

    public abstract void setQuestion(Question question);

    public abstract void showShareMenu(List<AttachmentSpan> attachments);

}
