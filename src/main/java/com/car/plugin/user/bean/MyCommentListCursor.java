/*
 * Adds a comments list of MyCommentLike to MyListCursor; the accessors share the same list
 * reference.
 */
package com.car.plugin.user.bean;

import java.util.List;

public class MyCommentListCursor extends MyListCursor {
    private List<MyCommentLike> comments;

    public List<MyCommentLike> getComments() {
        return comments;
    }

    public void setComments(List<MyCommentLike> comments) {
        this.comments = comments;
    }
}
