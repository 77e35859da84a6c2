/*
 * Holds a count, session id and tab id, set only in the constructor and never read back here.
 */
package com.car.plugin.data.remote.request;

public class LoadArticlesByTabRequest extends BaseRequest {
    private int number;
    private String session_id;
    private String tab_id;

    public LoadArticlesByTabRequest(int number, String sessionId, String tabId) {
        this.number = number;
        this.session_id = sessionId;
        this.tab_id = tabId;
    }
}
