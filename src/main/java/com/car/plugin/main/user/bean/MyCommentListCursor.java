/*
 * Response holder for a cursor-paged comment list; the comment callbacks read getComments() and
 * the inherited page cursor.
 */
package com.car.plugin.main.user.bean;

import java.util.List;

/**
 * 我的评论和赞(token)请求返回结果
 *
 */

public class MyCommentListCursor extends ListCursor {
    private List<MyCommentLike> comments; // 评论和赞

    public List<MyCommentLike> getComments() {
        return comments;
    }

    public void setComments(List<MyCommentLike> comments) {
        this.comments = comments;
    }
}
