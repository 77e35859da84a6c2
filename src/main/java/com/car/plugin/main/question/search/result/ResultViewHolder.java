/*
 * Holds the views of one search-result row, looked up once at construction. It exposes chainable
 * setters so the adapter can bind the title, the top answer and the support count in one
 * expression. The static inflate creates the row from its layout without attaching it, for use in
 * onCreateViewHolder.
 */
package com.car.plugin.main.question.search.result;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.main.R;

public class ResultViewHolder extends RecyclerView.ViewHolder {

    private View rootView;

    private TextView textView;

    private ViewGroup answerLayout;
    private TextView answerContent;
    private TextView answerGood;

    private ViewGroup layout;

    public ResultViewHolder(View itemView) {
        super(itemView);

        this.rootView = itemView;

        textView = (TextView) itemView.findViewById(R.id.result_item_text);

        answerLayout = (ViewGroup) itemView.findViewById(R.id.result_item_answer);
        answerContent = (TextView) itemView.findViewById(R.id.result_item_answer_content);
        answerGood = (TextView) itemView.findViewById(R.id.result_item_answer_good);

        layout = (ViewGroup) itemView.findViewById(R.id.search_item_layout);
    }

    public ResultViewHolder setTitle(String str) {
        // The title is parsed as HTML, so callers pass markup such as the font tags that
        // TextFormatter.highlight produces. Literal text containing '<' or '&' must be encoded
        // first.
        textView.setText(Html.fromHtml(str));
        return this;
    }

    public ResultViewHolder setAnswerVisible(boolean visible) {
        answerLayout.setVisibility( visible ? View.VISIBLE : View.GONE );
        return this;
    }

    public ResultViewHolder setAnswerContent(String content) {
        answerContent.setText( content );
        return this;
    }

    public ResultViewHolder setGoodCount(int count) {
        // A zero or negative count hides the whole counter container instead of showing "0".
        // Because holders are reused, the positive branch must make it visible again.
        if (count <= 0) {
            itemView.findViewById(R.id.result_item_answer_good_container).setVisibility( View.GONE );
            return this;
        }

        itemView.findViewById(R.id.result_item_answer_good_container).setVisibility( View.VISIBLE );
        // Converted to a String because TextView.setText(int) would treat the number as a resource
        // id.
        String str = "" + count;
        answerGood.setText(str);
        return this;
    }

    public ResultViewHolder setOnItemClickListener(@NonNull ItemClickListener listener) {
        // Each bind replaces the row layout's previous listener with a new one.
        layout.setOnClickListener( new ResultClickListener(this, listener) );
        return this;
    }

    public static View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.result_list_item_layout, parent, false);
    }
}
