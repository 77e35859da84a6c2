package com.car.plugin.main.social.data.bean;

import java.util.List;

/**
 * One page of an article's comments with the cursor of the next page.
 */
public class Comments {
    private List<Comment> comments;
    private String cursor;

    public List<Comment> getComments() {
        return comments;
    }

    public String getCursor() {
        return cursor;
    }
}
