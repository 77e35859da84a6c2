/*
 * A ListCursor page whose items are the list of Question read from the questions field.
 */
package com.car.plugin.main.question.bean;

import com.car.plugin.main.user.bean.ListCursor;

import java.util.List;

/**
 * A ListCursor page of questions.
 */
public class QuestionListCursor extends ListCursor {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
