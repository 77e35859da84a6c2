/*
 * Request body with an article_id and a comment_id added to the inherited uid and access_token;
 * both ids stay null until the caller sets them.
 */
package com.car.plugin.data.remote.request;

public class LikeCommentRequest extends BaseRequest {
    private String article_id;
    private String comment_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
