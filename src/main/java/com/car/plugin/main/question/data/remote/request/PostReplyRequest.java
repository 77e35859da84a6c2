/*
 * Request posting one answer: the question it answers and the answer text, each set through its
 * setter.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

/**
 * 发布答案；uid 由 BaseRequest 携带
 */
public class PostReplyRequest extends BaseRequest {

    private String question_id;

    private String content;

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
