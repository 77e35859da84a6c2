/*
 * Pairs the total question-and-answer message count with the unread count and carries both across
 * Parcels.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QAMsgNum implements Parcelable {
    /**
     * 问答消息总数
     */
    private int num_msg;
    /**
     * 问答消息未读数
     */
    private int num_read;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is num_read then num_msg, the reverse of the field declarations. The
        // constructor reads in the same order, and changing either side alone would swap the two
        // counts.
        dest.writeInt(this.num_read);
        dest.writeInt(this.num_msg);
    }

    public QAMsgNum() {
    }

    protected QAMsgNum(Parcel in) {
        this.num_read = in.readInt();
        this.num_msg = in.readInt();
    }

    public static final Creator<QAMsgNum> CREATOR = new QAMsgNumCreator();

}
