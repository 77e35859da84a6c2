/*
 * Backs the question detail list with one header row for the question followed by one row per
 * answer. Answer edits take data positions, which toAdapterPosition shifts one place past the
 * header before notifying RecyclerView, and binding subtracts one to map back. View type 1 builds
 * a QuestionHolder and type 2 an AnswerViewHolder, and each gets the shared presenter.
 */
package com.car.plugin.main.question.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.detail.actions.DetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends RecyclerView.Adapter {
    private Question question = null;
    private List<Answer> answers = new ArrayList<>();
    private DetailPresenter presenter;

    public QuestionDetailAdapter(Question question, DetailPresenter questionDetailPresenter) {
        this.question = question;
        this.presenter = questionDetailPresenter;
    }

    public void updateQuestion(Question question) {
        this.question = question;
        notifyItemChanged(0);
    }

    public void clear() {
        // Notifies before clearing because the count comes from the list: five answers remove
        // adapter positions 1 to 5, and the header stays.
        notifyItemRangeRemoved(toAdapterPosition(0), answers.size());
        answers.clear();
    }

    public void addAnswers(List<Answer> data) {
        // The size is taken before addAll so the range starts at the first new row: 3 existing
        // answers plus 2 new ones insert at adapter positions 4 and 5.
        int lastSize = answers.size();
        answers.addAll(data);
        notifyItemRangeInserted(toAdapterPosition(lastSize), data.size());
    }

    public void removeAnswer(int dataPosition) {
        // Out-of-range positions are ignored instead of throwing.
        if (dataPosition < 0 || dataPosition >= answers.size() ) {
            return;
        }
        answers.remove(dataPosition);
        notifyItemRemoved(toAdapterPosition(dataPosition));
    }

    public void updateAnswer(int dataPosition, Answer answer, int payLoad) {
        if (dataPosition < 0 || dataPosition >= answers.size() ) {
            return;
        }
        Answer current = answers.get(dataPosition);
        // Replaces the row only when the same answer_id is still at that position, so a stale
        // position leaves the list untouched. The payload is passed on for a partial rebind.
        if (TextUtils.equals(current.getAnswer_id(), answer.getAnswer_id())) {
            answers.set(dataPosition, answer);
            notifyItemChanged(toAdapterPosition(dataPosition), payLoad);
        }
    }

    public void insertAnswer(int dataPosition, Answer answer) {
        // Unlike remove and update, a position equal to the size is allowed and appends.
        if (dataPosition < 0 || dataPosition > answers.size() ) {
            return;
        }
        answers.add(dataPosition, answer);
        notifyItemInserted(toAdapterPosition(dataPosition));
    }

    // the question header occupies adapter position 0
    private int toAdapterPosition(int dataPosition) {
        return dataPosition + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 1:
                //question detail view
                holder = QuestionHolder.create(parent);
                break;
            case 2:
                //answer view
                holder = AnswerViewHolder.create(parent);
                break;
            default:
                break;
        }
        // Any other view type returns null with no presenter set.
        if ( null != holder ) {
            holder.setPresenter(presenter);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder) {
            QuestionHolder questionHolder = (QuestionHolder) holder;
            questionHolder.bind(question);
        } else if (holder instanceof AnswerViewHolder) {
            AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
            // position - 1 maps the adapter position back to the answer index.
            Answer answer = answers.get((position - 1));
            answerHolder.bind(answer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A null or empty payload list means a full rebind; otherwise the holder gets the payloads
        // for a partial update.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof QuestionHolder) {
                QuestionHolder questionHolder = (QuestionHolder) holder;
                questionHolder.bind(question, payloads);
            } else if (holder instanceof AnswerViewHolder) {
                AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
                Answer answer = answers.get((position - 1));
                answerHolder.bind(answer, payloads);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header row counts even with no answers, so the list is never empty.
        return 1 + answers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ( position == 0 ) {
            return 1;
        }
        return 2;
    }
}
