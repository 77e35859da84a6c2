/*
 * Request for deleting an answer; it carries the answer id and fills the uid field that
 * BaseRequest declares.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class DeleteAnswerRequest extends BaseRequest{

    private String answer_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

}
