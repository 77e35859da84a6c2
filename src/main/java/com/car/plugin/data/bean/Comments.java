package com.car.plugin.data.bean;

import java.util.List;

/**
 * A page of an article's comments; cursor asks for the next page.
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
