package com.car.plugin.main.user.bean;

import com.car.plugin.data.bean.Article;

import java.util.List;

/**
 * A page of articles: liked by a user, written by a user, or under a label.
 */
public class MyFavArticleListCursor extends ListCursor {
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }
}
