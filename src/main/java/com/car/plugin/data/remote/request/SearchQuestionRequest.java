/*
 * Request body with a search keyword and an int number added to the inherited uid and
 * access_token; number is 0 until set.
 */
package com.car.plugin.data.remote.request;

public class SearchQuestionRequest extends BaseRequest {
    private String keyword;
    private int number;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
