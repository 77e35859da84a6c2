/*
 * Plain request body whose four string fields are set by the caller beside the uid and
 * access_token that BaseRequest reads from LoginManager when the object is built. Any field left
 * unset stays null, and which of article_id and comment_id must be filled depends on type.
 */
package com.car.plugin.data.remote.request;

/**
 * A new comment: type "article" comments on article_id, type "comment" replies to comment_id of
 * that article.
 */
public class ToSendCommentsRequest extends BaseRequest {
    private String type;
    private String article_id;
    private String comment_id;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
