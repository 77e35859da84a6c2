package com.car.plugin.main.social.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a user's actions, the cursor of the next page and the user's total action count.
 */
public class UserActions {
    private List<UserAction> actions;
    private String cursor;
    private int count;

    /**
     * The actions' articles, each marked with its action and carrying the action's comment text.
     */
    public List<Article> getArticles() {
        List<Article> articles = new ArrayList<>();
        if (actions != null) {
            for (UserAction action : actions) {
                Article article = action.getArticle();
                if (article == null) {
                    continue;
                }
                article.setUserAction(action.getAction());
                if (action.getComment() != null) {
                    article.setComment_content(action.getComment().getContent());
                }
                articles.add(article);
            }
        }
        return articles;
    }

    public String getCursor() {
        return cursor;
    }

    public int getCount() {
        return count;
    }
}
