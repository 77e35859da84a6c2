/*
 * Holds the parameters for loading a circle's articles: a count, the circle id and a session id.
 * Each is set and read through a plain getter and setter pair on top of whatever BaseRequest
 * carries.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class LoadCirclesArticlesRequest extends BaseRequest {

    private int number;

    private String circle_id;

    private String session_id;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
