/*
 * Click listener built for each bound question title row. It passes the row's question and its
 * bind-time position to the item listener.
 */
package com.car.plugin.main.question.ask.adapter;

import android.view.View;

import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Question;

class QuestionClickHandler implements View.OnClickListener {
    final QuestionTitleHolder holder;
    final ItemClickListener listener;
    final Question question;
    final int position;

    QuestionClickHandler(QuestionTitleHolder holder, ItemClickListener listener, Question
            question, int position) {
        this.holder = holder;
        this.listener = listener;
        this.question = question;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is not null-checked, so the adapter's setListener has to run before any row
        // is clicked.
        listener.onItemClick(question, position);
    }
}
