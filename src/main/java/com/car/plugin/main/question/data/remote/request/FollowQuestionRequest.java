/*
 * Request naming a question to follow; setUid writes the uid field declared in BaseRequest, and
 * setQuestion_id sets the question id.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class FollowQuestionRequest extends BaseRequest{

    private String question_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

}
