/*
 * Carries only the article id sent by RemoteDataApi.loadArticle; it has no getter.
 */
package com.car.plugin.data.remote.request;

public class LoadArticleRequest extends BaseRequest {
    private String article_id;//文章id

    public LoadArticleRequest(String articleId) {
        this.article_id = articleId;//赋值
    }

}
