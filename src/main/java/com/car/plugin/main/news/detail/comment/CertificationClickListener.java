/*
 * Forwards a tap on a comment's certification text to the adapter's presenter with the whole
 * comment; the tap does nothing while the adapter has no presenter.
 */
package com.car.plugin.main.news.detail.comment;

import android.view.View;

import com.car.plugin.data.bean.Comment;

/**
 * 点击认证的点击监听器
 */
class CertificationClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    CertificationClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Checked on each click, because the adapter's presenter field can be null.
        if (adapter.presenter != null) {
            adapter.presenter.showCertification(comment);
        }
    }
}
