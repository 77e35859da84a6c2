/*
 * A question with its answer count, the current user's answer id, a top answer and two Label
 * lists; it is carried between components as a Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so any field added must go in the same place in
 * both. Label follows the same pattern for its single ref_id. Both CREATOR fields hand off to
 * separate creator classes, which call these package-private constructors.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 问题实体类
 */
public class Question implements Parcelable {

    private String question_id;

    private String title;

    private String content;

    /**
     * 提问者ID
     */
    private String uid;

    private int num_answers;

    /**
     * 我的回答id，未回答时为空
     */
    private String answer_id;

    private Answer top_answer;

    private List<Label> labels;

    private List<Label> brands;

    public Question() {
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public int getNum_answers() {
        return num_answers;
    }

    public void setNum_answers(int num_answers) {
        this.num_answers = num_answers;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public Answer getTop_answer() {
        return top_answer;
    }

    public void setTop_answer(Answer top_answer) {
        this.top_answer = top_answer;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public List<Label> getBrands() {
        return brands;
    }

    Question(Parcel in) {
        this.question_id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.uid = in.readString();
        this.num_answers = in.readInt();
        this.answer_id = in.readString();
        // writeParcelable and readParcelable record the class, so a null top answer survives the
        // round trip.
        this.top_answer = in.readParcelable(Answer.class.getClassLoader());
        // writeTypedList writes a null list as -1 and createTypedArrayList turns that back into
        // null, so null labels and brands stay null.
        this.labels = in.createTypedArrayList(Label.CREATOR);
        this.brands = in.createTypedArrayList(Label.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.uid);
        dest.writeInt(this.num_answers);
        dest.writeString(this.answer_id);
        dest.writeParcelable(this.top_answer, flags);
        dest.writeTypedList(this.labels);
        dest.writeTypedList(this.brands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new QuestionCreator();

    /**
     * 问题的标签（品牌），ref_id 为品牌的 name id
     */
    public static class Label implements Parcelable {

        private String ref_id;

        public Label() {
        }

        public String getRef_id() {
            return ref_id;
        }

        Label(Parcel in) {
            this.ref_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ref_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Label> CREATOR = new QuestionLabelCreator();
    }
}
