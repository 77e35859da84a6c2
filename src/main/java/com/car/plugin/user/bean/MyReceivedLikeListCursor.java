/*
 * Adds a likes list of MyCommentLike to MyListCursor; the accessors share the same list reference.
 */
package com.car.plugin.user.bean;

import java.util.List;

public class MyReceivedLikeListCursor extends MyListCursor {

    private List<MyCommentLike> likes;

    public List<MyCommentLike> getLikes() {
        return likes;
    }

    public void setLikes(List<MyCommentLike> likes) {
        this.likes = likes;
    }
}
