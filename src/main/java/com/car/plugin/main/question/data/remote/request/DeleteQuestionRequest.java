/*
 * Request naming one question to delete; it adds only a question id to what BaseRequest already
 * holds.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class DeleteQuestionRequest extends BaseRequest {

    private String question_id;

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

}
