/*
 * Binds a Question to the detail header row and routes its reply, invite and follow taps to the
 * presenter through small listener classes. init looks up the child views and attaches those
 * listeners. bind fills the title, the optional content and the answer count, and enables or
 * disables the reply controls depending on whether the question carries an answer_id.
 */
package com.car.plugin.main.question.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.view.xml.XmlTextView;

/**
 * Header row showing the question title, its content, the answer count and the reply, invite
 * and follow actions.
 */
public class QuestionHolder extends BaseViewHolder<Question> {
    private TextView titleView;
    private XmlTextView contentView;
    private TextView answerCountView;
    private TextView followView;
    private TextView answerView;
    private RelativeLayout replyLayout;
    private RelativeLayout inviteLayout;
    private TextView inviteView;

    public static QuestionHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates against the parent for its layout params but with attachToRoot false, because
        // RecyclerView attaches holder views itself.
        View v = inflater.inflate(R.layout.item_qa_question_detail, parent, false);
        return new QuestionHolder(v);
    }

    private QuestionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (XmlTextView) itemView.findViewById(R.id.content);
        answerCountView = (TextView) itemView.findViewById(R.id.answer_count);
        followView = (TextView) itemView.findViewById(R.id.follow_state);
        answerView = (TextView) itemView.findViewById(R.id.answer);
        inviteView = (TextView) itemView.findViewById(R.id.invite);
        replyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_reply);
        inviteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_invite);
        // Each listener keeps this holder and reads its presenter only at tap time, so the
        // presenter can be set after init.
        replyLayout.setOnClickListener(new ReplyClickListener(this));
        inviteLayout.setOnClickListener(new InviteClickListener(this));
        followView.setOnClickListener(new FollowClickListener(this));
    }

    @Override
    public void bind(Question question) {
        super.bind(question);
        titleView.setText(question.getTitle());
        String info = question.getContent();
        // When there is no content, the content view is hidden so it takes no space.
        if ( TextUtils.isEmpty(info) ) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setXmlContent(info);
        }
        answerCountView.setText(getResources().getString(R.string.qa_answer_count, question.getNum_answers()));
        followView.setText(R.string.qa_follow_question);
        // A null or empty answer_id keeps the reply row and label enabled and shows qa_answer; any
        // other value disables both and shows qa_had_answered.
        if ( TextUtils.isEmpty(question.getAnswer_id()) ) {
            replyLayout.setEnabled(true);
            answerView.setText(R.string.qa_answer);
            answerView.setEnabled(true);
        } else {
            replyLayout.setEnabled(false);
            answerView.setText(R.string.qa_had_answered);
            answerView.setEnabled(false);
        }
    }
}
