/*
 * Paged request for recommended users of one question: number is the page size and cursor is the
 * paging position sent with it.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

/**
 * 推荐用户查询：每页数量、问题id和游标
 */
public class LoadRecommendedUserRequest extends BaseRequest {

    private int number;

    private String question_id;

    private String cursor;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
