/*
 * Binds Question rows into the shared search-result holder: the escaped title, plus either the top
 * answer's plain text and support count or a hidden answer area.
 */
package com.car.plugin.main.question.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.search.result.ResultViewHolder;
import com.car.plugin.main.question.search.result.TextFormatter;
import com.car.plugin.main.user.adapter.BaseUserListAdapter;

import java.util.List;

/**
 * Rows of the question tab: the title, and the top answer with its support count when there is one.
 */
class QuestionListAdapter extends BaseUserListAdapter<Question, ResultViewHolder> {

    QuestionListAdapter(List<Question> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(ResultViewHolder.inflate(parent));
    }

    @Override
    protected void bind(ResultViewHolder holder, Question question, int position) {
        // A null title becomes empty before escaping; htmlEncode turns characters such as < and &
        // into entities before the holder gets the text.
        holder.setTitle(TextUtils.htmlEncode(question.getTitle() == null ? "" : question.getTitle()));
        Answer answer = question.getTop_answer();
        // Both branches set visibility because holders are reused: a row without a top answer must
        // hide the area a previous row showed.
        if (answer == null) {
            holder.setAnswerVisible(false);
        } else {
            holder.setAnswerVisible(true)
                    .setAnswerContent(TextFormatter.toPlainText(answer.getContent()))
                    .setGoodCount(answer.getNum_supports());
        }
    }
}
