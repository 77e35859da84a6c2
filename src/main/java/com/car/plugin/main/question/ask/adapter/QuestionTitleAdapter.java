/*
 * Shows question titles and their answer counts in a RecyclerView, using item_title_prompt rows
 * held by QuestionTitleHolder. Each bind hands the row the shared click listener. The
 * constructor's list is kept by reference, so changes to it show once the adapter is notified.
 */
package com.car.plugin.main.question.ask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Question;

import java.util.List;

public class QuestionTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener   listener;
    private Context             context;
    private List<Question>      questions;

    public QuestionTitleAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_title_prompt, parent, false);
        return new QuestionTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionTitleHolder) {
            // This guard protects bind, but getItemCount dereferences the list without a check, so
            // the constructor needs a non-null list.
            if (questions != null) {
                ((QuestionTitleHolder) holder).bind(questions.get(position), position, listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes as soon as that list changes.
        return questions.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
