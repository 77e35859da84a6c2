/*
 * Request for one page of a question's answers, made of a question id, a paging cursor and a page
 * size.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class LoadAnswersRequest extends BaseRequest {

    private String question_id;
    private String cursor;
    /**
     * The page size starts at 10 and stays there unless setNumber replaces it.
     */
    private int number = 10;

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
