/*
 * Request body with one article_id added to the uid and access_token inherited from BaseRequest.
 */
package com.car.plugin.data.remote.request;

public class LikeArticleRequest extends BaseRequest {
    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
