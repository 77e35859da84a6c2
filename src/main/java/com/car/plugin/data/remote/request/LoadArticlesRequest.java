/*
 * Same as the tab variant without tab_id: a count and session id fixed at construction.
 */
package com.car.plugin.data.remote.request;

public class LoadArticlesRequest extends BaseRequest {
    private int number;
    private String session_id;

    public LoadArticlesRequest(int number, String sessionId) {
        this.number = number;
        this.session_id = sessionId;
    }
}
