/*
 * Package-private Parcelable.Creator behind QAMessage.CREATOR. createFromParcel calls
 * createQAMessage, which runs the protected Parcel constructor, and newArray calls
 * newQAMessageArray.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class QAMessageCreator implements Parcelable.Creator<QAMessage> {

    public QAMessage createQAMessage(Parcel source) {
        return new QAMessage(source);
    }

    public QAMessage[] newQAMessageArray(int size) {
        return new QAMessage[size];
    }

    @Override
    public QAMessage createFromParcel(Parcel source) {
        return this.createQAMessage(source);
    }

    @Override
    public QAMessage[] newArray(int size) {
        return this.newQAMessageArray(size);
    }
}
