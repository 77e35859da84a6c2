/*
 * Carries the parameters for fetching one slice of an article's comments: how many to fetch, a
 * cursor and the article id. They can be given together through the three-argument constructor, or
 * one at a time through setters that return this so calls can be chained.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class SocialDetailCommentListRequest extends BaseRequest {

    private int number;
    private String cursor;
    private String article_id;

    /**
     * Leaves number at 0 and cursor and article_id at null until they are set.
     */
    public SocialDetailCommentListRequest() {
    }

    public SocialDetailCommentListRequest(int number, String cursor, String article_id) {
        this.number = number;
        this.cursor = cursor;
        this.article_id = article_id;
    }

    public int getNumber() {
        return number;
    }

    public SocialDetailCommentListRequest setNumber(int number) {
        this.number = number;
        return this;
    }

    public String getArticle_id() {
        return article_id;
    }

    public SocialDetailCommentListRequest setArticle_id(String article_id) {
        this.article_id = article_id;
        return this;
    }

    public String getCursor() {
        return cursor;
    }

    /**
     * Returns this like the other setters, so a call such as new
     * SocialDetailCommentListRequest().setNumber(10).setCursor(c) builds the request in one
     * expression.
     */
    public SocialDetailCommentListRequest setCursor(String cursor) {
        this.cursor = cursor;
        return this;
    }
}
