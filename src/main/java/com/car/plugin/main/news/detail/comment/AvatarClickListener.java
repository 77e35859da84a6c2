/*
 * Forwards a tap on a comment's avatar to the adapter's presenter with that comment's uid; the tap
 * does nothing while the adapter has no presenter.
 */
package com.car.plugin.main.news.detail.comment;

import android.view.View;

import com.car.plugin.data.bean.Comment;

/**
 * 用户头像点击监听器
 */
class AvatarClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    AvatarClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The presenter is read at click time, not when the listener is built.
        if (adapter.presenter != null) {
            adapter.presenter.openUserMainPage(comment.getUid());
        }
    }
}
