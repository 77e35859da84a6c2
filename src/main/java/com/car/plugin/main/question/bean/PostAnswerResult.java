/*
 * Carries the answer_id string returned after posting an answer, with one getter and one setter.
 */
package com.car.plugin.main.question.bean;

public class PostAnswerResult {

    private String answer_id;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

}
