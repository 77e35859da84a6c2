/*
 * Applies comment data to a CommentListSection's adapter on the thread of the Looper this handler
 * was built on. Each message carries a Comments object in obj, and its what code picks whether it
 * fills all comments, hot comments, or appends.
 */
package com.car.plugin.main.social.detail.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.car.plugin.main.social.data.bean.Comments;

/**
 * 评论列表处理器类
 */

class CommentHandler extends Handler {

    static final int SET_HOT_COMMENT = 1;
    static final int SET_ALL_COMMENT = 2;
    static final int APPEND_COMMENT = 3;

    final CommentListSection owner;

    CommentHandler(CommentListSection section) {
        owner = section;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // obj is cast to Comments before the switch, so every message sent here must carry a
        // Comments object.
        Comments data = (Comments) msg.obj;
        switch (msg.what) {
            // Only the full-list case also makes the comment container visible.
            case SET_ALL_COMMENT:
                owner.commentContainer.setVisibility(View.VISIBLE);
                owner.commentAdapter.setAllComments(data.getComments());
                break;
            case SET_HOT_COMMENT:
                owner.commentAdapter.setHotComments(data.getComments());
                break;
            case APPEND_COMMENT:
                owner.commentAdapter.appendAllComments(data.getComments());
                break;
            default:
                break;
        }
    }
}
