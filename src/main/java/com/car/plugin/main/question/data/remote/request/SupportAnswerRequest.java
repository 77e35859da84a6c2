/*
 * Request that sets a support value on an answer, together with the answer id and the uid field
 * inherited from BaseRequest.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class SupportAnswerRequest extends BaseRequest{

    /**
     * Passed through as given; no range is checked here.
     */
    private int support;
    private String answer_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

}
