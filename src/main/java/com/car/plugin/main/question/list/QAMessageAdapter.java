/*
 * Binds QAMessage rows: the action line is picked from a string table by the message's type and
 * filled with the triggering user's nickname, and the title line shows the related question's
 * title.
 */
package com.car.plugin.main.question.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.QAMessage;
import com.car.plugin.main.user.adapter.BaseUserListAdapter;

import java.util.List;

/**
 * A message row: who did what (by message type), and the question's title.
 */
class QAMessageAdapter extends BaseUserListAdapter<QAMessage, QAMessageAdapter.Holder> {

    /**
     * Indexed by type minus one, so types 1 to 5 map in this order; each string takes the nickname
     * as its format argument.
     */
    private static final int[] TYPE_TEXTS = {R.string.qa_msg_support_answer, R.string.qa_msg_support_reply,
            R.string.qa_msg_answer, R.string.qa_msg_reply_answer, R.string.qa_msg_invite};

    QAMessageAdapter(List<QAMessage> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_message, parent, false));
    }

    @Override
    protected void bind(Holder holder, QAMessage message, int position) {
        int type = message.getType();
        // A missing nickname becomes an empty string, so neither the format nor the fallback gets
        // null.
        String who = message.getTrigger_nick_name() == null ? "" : message.getTrigger_nick_name();
        // Types outside 1 to TYPE_TEXTS.length, such as 0 or 6, show only the nickname; type 3
        // uses TYPE_TEXTS[2]. context is the one captured when the adapter was attached.
        holder.action.setText(type >= 1 && type <= TYPE_TEXTS.length
                ? context.getString(TYPE_TEXTS[type - 1], who) : who);
        holder.title.setText(message.getQuestion() == null ? "" : message.getQuestion().getTitle());
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView action;

        final TextView title;

        Holder(View itemView) {
            super(itemView);
            action = (TextView) itemView.findViewById(R.id.qa_message_action);
            title = (TextView) itemView.findViewById(R.id.qa_message_title);
        }
    }
}
