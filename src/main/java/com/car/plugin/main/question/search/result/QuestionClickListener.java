/*
 * Handles a tap on a search result. It records the current search text in history and sends a
 * search report with that keyword. It then opens the detail screen for the question at the tapped
 * position in the adapter's list.
 */
package com.car.plugin.main.question.search.result;

import android.view.View;

import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
import com.car.plugin.report.QuestionSearchReport;

class QuestionClickListener implements ItemClickListener {
    final SearchResultAdapter adapter;

    QuestionClickListener(SearchResultAdapter resultAdapter) {
        this.adapter = resultAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        String search = adapter.presenter.getSearchText();
        adapter.presenter.addRecordAndShow(search);

        new QuestionSearchReport()
                .setKeyword(search)
                .send();

        // The position comes from the holder's layout position and indexes the adapter's questions
        // list directly.
        Question question = adapter.questions.get(position);
        QuestionDetailActivity.start(adapter.presenter.getContext(), question);
    }
}
