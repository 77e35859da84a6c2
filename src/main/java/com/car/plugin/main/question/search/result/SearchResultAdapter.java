/*
 * Feeds the search result list. It keeps its own copy of the questions, creates ResultViewHolders,
 * and binds each row with a highlighted title, a plain-text top answer and a support count. The
 * presenter supplies the current search text for highlighting, and QuestionClickListener reads
 * both the questions list and the presenter from here.
 */
package com.car.plugin.main.question.search.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so that QuestionClickListener can look up the tapped question.
     */
    List<Question> questions = new ArrayList<>();

    SearchPresenter presenter;

    public SearchResultAdapter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ResultViewHolder.inflate(parent);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultViewHolder) {
            Question question = questions.get(position);

            // The keyword is read from the presenter at bind time; it is not stored with the
            // results.
            String highlight = TextFormatter.highlight(question.getTitle(), presenter.getSearchText());

            ((ResultViewHolder) holder).setTitle(highlight)
                    .setOnItemClickListener(new QuestionClickListener(this));

            Answer answer = question.getTop_answer();
            // Without a top answer the answer block is hidden; the else branch turns it back on
            // for reused holders.
            if (answer == null) {
                ((ResultViewHolder) holder).setAnswerVisible(false);
            } else {
                ((ResultViewHolder) holder).setAnswerVisible(true)
                        .setAnswerContent( TextFormatter.toPlainText(answer.getContent()) )
                        .setGoodCount( answer.getNum_supports() );
            }

        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * 将数据设置到Adapter
     * 如果新的数据为null或者0长度，则不刷新
     * */
    public void setQuestions(List<Question> questions) {
        if (questions == null || questions.size() == 0) {
            return;
        }
        // Copies into the adapter's own list, so later changes to the caller's list don't reach
        // the rows; notifyDataSetChanged then rebinds every row.
        this.questions.clear();
        this.questions.addAll(questions);
        notifyDataSetChanged();
    }
}
