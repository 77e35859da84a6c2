/*
 * One question-and-answer notification, parcelable so it can be passed between components. type
 * selects among five kinds of event, the related Question and Answer are nested as parcelables,
 * and the trigger_ fields describe the user who caused the event. writeToParcel and the Parcel
 * constructor must agree field by field, and CREATOR delegates to QAMessageCreator.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QAMessage implements Parcelable {

    private String msg_id;

    /**
     * One of the TYPE_ constants below; the setter accepts any int without checking it.
     */
    private int type;

    private Question question;

    private Answer answer;

    private String trigger_uid;

    private String trigger_nick_name;

    private String trigger_avatar_url;

    private Date publish_time_ts;

    /**
     * Type values 1 to 5 mark support on an answer, support on a reply, a new answer, a reply to
     * an answer, and a received invitation.
     */
    public static final int TYPE_SUPPORT_ANSWER = 1;

    public static final int TYPE_SUPPORT_REPLY = 2;

    public static final int TYPE_ANSWER = 3;

    public static final int TYPE_REPLY_ANSWER = 4;
    /**
     * 邀请
     */
    public static final int TYPE_RECEIVED_INVITE = 5;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public String getTrigger_uid() {
        return trigger_uid;
    }

    public void setTrigger_uid(String trigger_uid) {
        this.trigger_uid = trigger_uid;
    }

    public String getTrigger_nick_name() {
        return trigger_nick_name;
    }

    public void setTrigger_nick_name(String trigger_nick_name) {
        this.trigger_nick_name = trigger_nick_name;
    }

    public String getTrigger_avatar_url() {
        return trigger_avatar_url;
    }

    public void setTrigger_avatar_url(String trigger_avatar_url) {
        this.trigger_avatar_url = trigger_avatar_url;
    }

    public Date getPublish_time_ts() {
        return publish_time_ts;
    }

    public void setPublish_time_ts(Date publish_time_ts) {
        this.publish_time_ts = publish_time_ts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg_id);
        dest.writeInt(this.type);
        // Nested objects are written with writeParcelable so their class is recorded. Either may
        // be null, and they are rebuilt with the Question and Answer class loaders.
        dest.writeParcelable(this.question, flags);
        dest.writeParcelable(this.answer, flags);
        dest.writeString(this.trigger_uid);
        dest.writeString(this.trigger_nick_name);
        dest.writeString(this.trigger_avatar_url);
        // Same sentinel as in Answer: null becomes -1 on write, and -1 becomes null on read.
        dest.writeLong(this.publish_time_ts != null ? this.publish_time_ts.getTime() : -1);
    }

    public QAMessage() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: msg_id, type, question, answer, the three
     * trigger fields, then the time.
     */
    protected QAMessage(Parcel in) {
        this.msg_id = in.readString();
        this.type = in.readInt();
        this.question = in.readParcelable(Question.class.getClassLoader());
        this.answer = in.readParcelable(Answer.class.getClassLoader());
        this.trigger_uid = in.readString();
        this.trigger_nick_name = in.readString();
        this.trigger_avatar_url = in.readString();
        long tmpPublish_time_ts = in.readLong();
        this.publish_time_ts = tmpPublish_time_ts == -1 ? null : new Date(tmpPublish_time_ts);
    }

    public static final Creator<QAMessage> CREATOR = new QAMessageCreator();

}
