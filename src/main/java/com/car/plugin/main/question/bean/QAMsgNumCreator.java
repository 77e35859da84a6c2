/*
 * Package-private Parcelable.Creator behind QAMsgNum.CREATOR: createFromParcel goes through
 * createQAMsgNum to the protected QAMsgNum(Parcel) constructor, and newArray goes through
 * newQAMsgNumArray to a new array of the given size.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class QAMsgNumCreator implements Parcelable.Creator<QAMsgNum> {

    public QAMsgNum createQAMsgNum(Parcel source) {
        return new QAMsgNum(source);
    }

    public QAMsgNum[] newQAMsgNumArray(int size) {
        return new QAMsgNum[size];
    }

    @Override
    public QAMsgNum createFromParcel(Parcel source) {
        return this.createQAMsgNum(source);
    }

    @Override
    public QAMsgNum[] newArray(int size) {
        return this.newQAMsgNumArray(size);
    }
}
