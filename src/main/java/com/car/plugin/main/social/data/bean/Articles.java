package com.car.plugin.main.social.data.bean;

import java.util.List;

/**
 * One page of feed articles with the session id the next page request sends back.
 */
public class Articles {
    private List<Article> articles;
    private String session_id;

    public List<Article> getArticles() {
        return articles;
    }

    public String getSession_id() {
        return session_id;
    }
}
