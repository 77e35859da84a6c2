/*
 * Holds a comment about to be posted: its text, the article id, the id of a comment being answered
 * and a type string. Every setter returns this, so a request can be filled in one chained
 * expression.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class SocialToCommentRequest extends BaseRequest {
    /**
     * Kept as a free-form string; this class puts no limit on its values.
     */
    private String type;

    private String comment_id;
    private String article_id;
    private String content;

    public String getType() {
        return type;
    }

    public SocialToCommentRequest setType(String type) {
        this.type = type;
        return this;
    }

    public String getComment_id() {
        return comment_id;
    }

    public SocialToCommentRequest setComment_id(String comment_id) {
        this.comment_id = comment_id;
        return this;
    }

    public String getArticle_id() {
        return article_id;
    }

    public SocialToCommentRequest setArticle_id(String article_id) {
        this.article_id = article_id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SocialToCommentRequest setContent(String content) {
        this.content = content;
        return this;
    }
}
