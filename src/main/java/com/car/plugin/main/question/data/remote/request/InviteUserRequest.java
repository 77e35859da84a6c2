/*
 * Request carrying one question id and the list of user ids to invite to answer it, each filled
 * through its own setter.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

import java.util.List;

/**
 * 邀请用户回答问题
 */
public class InviteUserRequest extends BaseRequest {

    private String question_id;

    private List<String> uids;

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }
}
