/*
 * Package-private Parcelable.Creator for Question: createFromParcel passes the Parcel through
 * createQuestion to a Question constructor that takes a Parcel, and newArray allocates through
 * newQuestionArray.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionCreator implements Parcelable.Creator<Question> {

    public Question createQuestion(Parcel source) {
        return new Question(source);
    }

    public Question[] newQuestionArray(int size) {
        return new Question[size];
    }

    @Override
    public Question createFromParcel(Parcel source) {
        return this.createQuestion(source);
    }

    @Override
    public Question[] newArray(int size) {
        return this.newQuestionArray(size);
    }
}
