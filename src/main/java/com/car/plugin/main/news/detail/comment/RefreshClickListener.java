/*
 * Asks the adapter's presenter to load the next page of comments when the footer's load-more
 * control is tapped.
 */
package com.car.plugin.main.news.detail.comment;

import android.view.View;

/**
 * 刷新评论点击监听器
 */
class RefreshClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    RefreshClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.presenter.loadMoreComments();
    }
}
