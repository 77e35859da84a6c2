package com.car.plugin.data.bean;

import java.util.List;

/**
 * A page of the news list (get_article_list); session_id is sent back to get the next page.
 */
public class Articles {
    private List<Article> articles;
    private String session_id;

    public Articles(List<Article> articles) {
        this.articles = articles;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public String getSession_id() {
        return session_id;
    }
}
