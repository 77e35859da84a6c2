/*
 * Holds one question title row. Each bind sets the title and answer count and replaces the click
 * handler, so a click reports the current question and position.
 */
package com.car.plugin.main.question.ask.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Question;

public class QuestionTitleHolder extends RecyclerView.ViewHolder {
    /**
     * rootView refers to the same view as itemView.
     */
    public View rootView;
    public TextView titleView;
    public TextView countView;

    public QuestionTitleHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title_prompt);
        this.countView = (TextView) itemView.findViewById(R.id.tv_counts);
    }

    public void bind(Question question, int position, ItemClickListener listener) {
        titleView.setText(question.getTitle());
        // The count is turned into text first, because an int passed to setText would be looked up
        // as a string resource id.
        countView.setText(String.valueOf(question.getNum_answers()));
        itemView.setOnClickListener(new QuestionClickHandler(this, listener, question, position));
    }
}
