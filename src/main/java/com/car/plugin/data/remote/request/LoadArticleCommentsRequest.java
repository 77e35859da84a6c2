/*
 * Paging request for an article's comments, used by RemoteDataApi's plain and hot comment loaders.
 */
package com.car.plugin.data.remote.request;

public class LoadArticleCommentsRequest extends BaseRequest{
    private int number;
    private String article_id;
    private String cursor;
    public LoadArticleCommentsRequest(int number, String cursor, String articleId) {
        this.number = number;//请求加载的评论数量
        this.cursor = cursor;
        this.article_id = articleId;
    }
    /**
     * Leaves cursor null: (20, "a1") gives number 20, cursor null, article_id "a1".
     */
    public LoadArticleCommentsRequest(int number, String articleId) {
        this.number = number;
        this.article_id = articleId;
    }
    /**
     * Sets only the article id; number stays 0 and cursor null unless the setters run before
     * sending.
     */
    public LoadArticleCommentsRequest(String article_id) {
        this.article_id = article_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
