/*
 * Names a comment to like by the comment's own id and the id of the article it belongs to. Both
 * setters return this so they can be chained.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class SocialLikeCommentRequest extends BaseRequest {
    private String comment_id;
    private String article_id;

    public String getComment_id() {
        return comment_id;
    }

    public SocialLikeCommentRequest setComment_id(String comment_id) {
        this.comment_id = comment_id;
        return this;
    }

    public String getArticle_id() {
        return article_id;
    }

    public SocialLikeCommentRequest setArticle_id(String article_id) {
        this.article_id = article_id;
        return this;
    }
}
