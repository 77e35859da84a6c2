/*
 * Reports each scroll of the answer list to the tracker: the visible position range is added on
 * every scroll, and an expose event is tracked only on downward movement.
 */
package com.car.plugin.main.question.detail.actions;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class AnswerScrollListener extends RecyclerView.OnScrollListener {
    final QuestionDetailViewImpl owner;

    AnswerScrollListener(QuestionDetailViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final LinearLayoutManager manager = ((LinearLayoutManager) owner.recyclerView.getLayoutManager());
        owner.questionPresenter.addExposedRange(manager.findFirstVisibleItemPosition(),
                manager.findLastVisibleItemPosition());

        // dy is positive when the content moves toward the end of the list; upward or
        // horizontal-only scrolls (dy <= 0) still record the range but skip the expose event.
        if (dy > 0) {
            owner.questionPresenter.trackExpose();
        }
    }
}
