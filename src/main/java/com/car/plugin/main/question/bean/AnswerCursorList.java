/*
 * A ListCursor page whose items are the list of Answer read from the answers field.
 */
package com.car.plugin.main.question.bean;

import com.car.plugin.main.user.bean.ListCursor;

import java.util.List;

/**
 * A ListCursor page of answers.
 */
public class AnswerCursorList extends ListCursor {

    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }
}
