package com.car.plugin.main.user.bean;

/**
 * Base of the paged list replies: cursor asks the server for the next page.
 */
public class ListCursor {
    private String cursor;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
