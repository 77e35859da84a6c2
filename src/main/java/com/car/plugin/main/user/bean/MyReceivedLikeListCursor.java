/*
 * Response holder for a cursor-paged list of received likes; LikeListCallback reads getLikes() and
 * the inherited page cursor.
 */
package com.car.plugin.main.user.bean;

import java.util.List;

/**
 * 我收到的赞(token)请求返回结果
 *
 */

public class MyReceivedLikeListCursor extends ListCursor {
    private List<MyCommentLike> likes; // 赞列表

    public List<MyCommentLike> getLikes() {
        return likes;
    }

    public void setLikes(List<MyCommentLike> likes) {
        this.likes = likes;
    }
}
