/*
 * Builds a home-feed article request through chained calls, where each setter stores its value and
 * returns this. The int arguments for page and number are kept as decimal strings rather than
 * ints.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class LoadHomeArticlesRequest extends BaseRequest {

    private String page;

    private String circle_id;

    private String session_id;

    public LoadHomeArticlesRequest session_id(String id) {
        session_id = id;
        return this;
    }

    public LoadHomeArticlesRequest circle_id(String id) {
        circle_id = id;
        return this;
    }

    /**
     * Converts to text before storing, so number(20) leaves the string "20" in the field.
     */
    public LoadHomeArticlesRequest number(int number) {
        this.number = String.valueOf(number);
        return this;
    }

    public LoadHomeArticlesRequest page(int page) {
        this.page = String.valueOf(page);
        return this;
    }

    private String number;
}
