/*
 * Package-private Parcelable.Creator for Answer: createFromParcel delegates to createAnswer, which
 * calls the protected Answer(Parcel) constructor, and newArray delegates to newAnswerArray to
 * allocate an array of the requested size.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AnswerCreator implements Parcelable.Creator<Answer> {

    public Answer createAnswer(Parcel source) {
        return new Answer(source);
    }

    public Answer[] newAnswerArray(int size) {
        return new Answer[size];
    }

    @Override
    public Answer createFromParcel(Parcel source) {
        return this.createAnswer(source);
    }

    @Override
    public Answer[] newArray(int size) {
        return this.newAnswerArray(size);
    }
}
