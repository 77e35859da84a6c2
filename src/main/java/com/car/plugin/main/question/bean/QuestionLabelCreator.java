/*
 * Parcelable.Creator for the nested Question.Label type, used from within the same package.
 * createFromParcel builds a Label from the Parcel through createQuestionLabel, and newArray
 * allocates a Label array of the requested size through newQuestionLabelArray.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionLabelCreator implements Parcelable.Creator<Question.Label> {

    public Question.Label createQuestionLabel(Parcel source) {
        return new Question.Label(source);
    }

    public Question.Label[] newQuestionLabelArray(int size) {
        return new Question.Label[size];
    }

    @Override
    public Question.Label createFromParcel(Parcel source) {
        return this.createQuestionLabel(source);
    }

    @Override
    public Question.Label[] newArray(int size) {
        return this.newQuestionLabelArray(size);
    }
}
