/*
 * Moves comment batches into the owner's adapter on the handler's thread: CommentSection sends
 * code 1 for hot comments, 2 for the first page of all comments and 3 for a further page. Any
 * other code is ignored.
 */
package com.car.plugin.main.news.detail.comment;

import android.os.Handler;
import android.os.Message;

import com.car.plugin.data.bean.Comments;

class CommentHandler extends Handler {


    /**
     * owner.adapter is read when each message arrives, so loadArticle must already have created
     * the adapter.
     */
    final CommentSection owner;

    CommentHandler(CommentSection owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                Comments hotComments = (Comments) msg.obj;
                owner.adapter.addHotComments(hotComments.getComments());
                break;

            case 2:
                Comments allComments = (Comments) msg.obj;
                owner.adapter.addAllComments(allComments.getComments());
                break;

            case 3:
                Comments moreComments = (Comments) msg.obj;
                owner.adapter.addMoreComments(moreComments.getComments());
                break;

            default:
                break;
        }
    }
}
