/*
 * A page of question-and-answer messages on top of the ListCursor base, holding the message list
 * along with num_read and num_msg counts. Unlike QAMsgNum it is not Parcelable, and it only stores
 * and returns values without computing anything.
 */
package com.car.plugin.main.question.bean;

import com.car.plugin.main.user.bean.ListCursor;

import java.util.List;

public class QAMessageListCursor extends ListCursor {

    private List<QAMessage> msgs;

    private int num_read;

    private int num_msg;

    public List<QAMessage> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<QAMessage> msgs) {
        this.msgs = msgs;
    }

    public int getNum_read() {
        return num_read;
    }

    public void setNum_read(int num_read) {
        this.num_read = num_read;
    }

    public int getNum_msg() {
        return num_msg;
    }

    public void setNum_msg(int num_msg) {
        this.num_msg = num_msg;
    }

}
