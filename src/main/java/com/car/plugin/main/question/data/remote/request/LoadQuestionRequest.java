/*
 * Request carrying one question id, fixed at construction because the class has no setter.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class LoadQuestionRequest extends BaseRequest {

    private String question_id;

    public LoadQuestionRequest(String question_id) {
        this.question_id = question_id;
    }
}
