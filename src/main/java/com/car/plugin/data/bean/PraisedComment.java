/*
 * Plain holder of one like: which user (uid) liked which comment (comment_id) on which article
 * (article_id). It has no Parcel support and no logic beyond its getters and setters.
 */
package com.car.plugin.data.bean;

/**
 * A comment the user has liked (uid, article, comment).
 */
public class PraisedComment {
    private String uid;
    private String article_id;
    private String comment_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
}
