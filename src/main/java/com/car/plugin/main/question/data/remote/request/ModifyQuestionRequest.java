/*
 * Adds the edited question's id to all the fields a question post carries.
 */
package com.car.plugin.main.question.data.remote.request;

/**
 * 编辑提问：发布提问的字段加上问题id
 */
public class ModifyQuestionRequest extends PostQuestionRequest {

    private String question_id;

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
