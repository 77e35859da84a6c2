/*
 * Relays the list's loading callbacks to the detail page: the first callback does nothing, and the
 * second asks the presenter for the next page of answers, tracks a tap and records the visible
 * positions with the tracker.
 */
package com.car.plugin.main.question.detail.actions;

import android.support.v7.widget.LinearLayoutManager;

class AnswerRefreshListener implements com.jcodecraeer.xrecyclerview.m {
    final QuestionDetailViewImpl owner;

    AnswerRefreshListener(QuestionDetailViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // pull refresh is disabled
    }

    @Override
    public void b() {
        owner.getPresenter().refresh();
        owner.questionPresenter.trackTap();

        // The cast holds because initViews installs a LinearLayoutManager on this list.
        final LinearLayoutManager manager = ((LinearLayoutManager) owner.recyclerView.getLayoutManager());
        owner.questionPresenter.addExposedRange(manager.findFirstVisibleItemPosition(),
                manager.findLastVisibleItemPosition());
    }
}
