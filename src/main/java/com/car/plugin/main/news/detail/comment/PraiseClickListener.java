/*
 * Handles a tap on a comment's praise area: it sends the praise to the presenter, then has the
 * adapter update counts at once without waiting for a result.
 */
package com.car.plugin.main.news.detail.comment;

import android.view.View;

import com.car.plugin.data.bean.Comment;

/**
 * 点赞点击监听器
 */
class PraiseClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    PraiseClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Without a presenter neither step runs.
        if (adapter.presenter != null) {
            adapter.presenter.praiseComment(comment);
            adapter.onPraiseClicked(comment);
        }
    }
}
