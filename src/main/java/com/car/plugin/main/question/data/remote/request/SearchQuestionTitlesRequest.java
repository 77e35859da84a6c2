/*
 * Request carrying a search keyword, set once in the constructor and not changed afterwards.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class SearchQuestionTitlesRequest extends BaseRequest {

    private String keyword;

    public SearchQuestionTitlesRequest(String keyword) {
        this.keyword = keyword;
    }
}
