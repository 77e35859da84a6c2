/*
 * Holds one answer to a question and carries it across Android Parcels. Plain getters and setters
 * expose the fields. Equality and hashing both rest on the string answer_id alone, and the support
 * flag is read through hadSupported and flipped with revertSupportState. writeToParcel and the
 * Parcel constructor must handle fields in the same order, and CREATOR hands reading off to
 * AnswerCreator, which calls that constructor.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.ProfessionalCertification;

import java.util.Date;

/**
 * 回答实体类
 */

public class Answer implements Parcelable {
    /**
     * 回答id
     */
    private String answer_id;
    /**
     * 发布者ID
     */
    private String publish_uid;
    /**
     * 发布者名称
     */
    private String publish_nick_name;
    /**
     * 发布者头像URL
     */
    private String avatar_url;
    /**
     * Integer id kept apart from the string answer_id; it is parcelled but plays no part in equals
     * or hashCode.
     */
    private int AnswerId;
    /**
     * 问题id
     */
    private int QuestionId;
    private String content;
    /**
     * 支持数
     */
    private int num_supports;
    /**
     * 发布时间戳
     */
    private Date publish_time;
    /**
     * 是否被我支持了
     */
    private int i_supported;
    /**
     * 发布者个人认证信息
     */
    private PersonalCertification personal_certification;
    /**
     * 发布者专业认证信息
     */
    private ProfessionalCertification professional_certification;

    public int getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(int answerId) {
        AnswerId = answerId;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getPublish_uid() {
        return publish_uid;
    }

    public void setPublish_uid(String publish_uid) {
        this.publish_uid = publish_uid;
    }

    public String getPublish_nick_name() {
        return publish_nick_name;
    }

    public void setPublish_nick_name(String publish_nick_name) {
        this.publish_nick_name = publish_nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum_supports() {
        return num_supports;
    }

    public void setNum_supports(int num_supports) {
        this.num_supports = num_supports;
    }

    public Date getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(Date publish_time) {
        this.publish_time = publish_time;
    }

    public void setPersonal_certification(PersonalCertification personal_certification) {
        this.personal_certification = personal_certification;
    }

    public PersonalCertification getPersonal_certification() {
        return personal_certification;
    }

    public void setProfessional_certification(ProfessionalCertification professional_certification) {
        this.professional_certification = professional_certification;
    }

    public void setI_supported(int i_supported) {
        this.i_supported = i_supported;
    }

    /**
     * Flips the flag by subtracting it from one, so 0 (NOT_SUPPORTED) becomes 1 (HAD_SUPPORTED)
     * and 1 becomes 0. num_supports is left unchanged, so any count shown beside the flag has to
     * be adjusted separately.
     */
    public void revertSupportState() {
        i_supported = 1 - i_supported;
    }

    /**
     * Values stored in i_supported; hadSupported compares against HAD_SUPPORTED only, so any other
     * value counts as not supported.
     */
    public static final int NOT_SUPPORTED = 0;
    public static final int HAD_SUPPORTED = 1;

    public int getI_supported() {
        return i_supported;
    }

    /**
     * 是否被我支持了
     */
    public boolean hadSupported() {
        return i_supported == HAD_SUPPORTED;
    }

    public ProfessionalCertification getProfessional_certification() {
        return professional_certification;
    }

    @Override
    public boolean equals(Object obj) {
        // Only Answer instances can match. The integer AnswerId and every other field are ignored,
        // so two answers with the same answer_id are equal even if their content differs, and
        // TextUtils.equals treats two null ids as equal.
        if (obj instanceof Answer) {
            String oth = ((Answer) obj).getAnswer_id();

            return TextUtils.equals(answer_id, oth);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes answer_id alone, with 0 for null, which keeps it in step with equals for hash
        // sets and maps.
        return answer_id != null ? answer_id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in Answer(Parcel). Adding or moving a field means
     * changing both in step, or later fields are read into the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.AnswerId);
        dest.writeString(this.answer_id);
        dest.writeString(this.publish_uid);
        dest.writeString(this.publish_nick_name);
        dest.writeString(this.avatar_url);
        dest.writeInt(this.QuestionId);
        dest.writeString(this.content);
        dest.writeInt(this.num_supports);
        // A null publish_time is written as -1 and read back as null; otherwise the millisecond
        // time is written, so a time of 1000 comes back as new Date(1000).
        dest.writeLong(this.publish_time != null ? this.publish_time.getTime() : -1);
        // Certifications go through writeParcelable, which records their class so readParcelable
        // with the matching class loader can rebuild them; null is allowed.
        dest.writeParcelable(this.personal_certification, flags);
        dest.writeParcelable(this.professional_certification, flags);
        dest.writeInt(this.i_supported);
    }

    public Answer() {
    }

    /**
     * Rebuilds an Answer by reading fields in exactly the order writeToParcel wrote them; it is
     * protected, so AnswerCreator in the same package can call it.
     */
    protected Answer(Parcel in) {
        this.AnswerId = in.readInt();
        this.answer_id = in.readString();
        this.publish_uid = in.readString();
        this.publish_nick_name = in.readString();
        this.avatar_url = in.readString();
        this.QuestionId = in.readInt();
        this.content = in.readString();
        this.num_supports = in.readInt();
        long tmpPublish_time = in.readLong();
        this.publish_time = tmpPublish_time == -1 ? null : new Date(tmpPublish_time);
        this.personal_certification = in.readParcelable(PersonalCertification.class.getClassLoader());
        this.professional_certification = in.readParcelable(ProfessionalCertification.class.getClassLoader());
        this.i_supported = in.readInt();
    }

    /**
     * Required by Parcelable; Android looks up this static field by name to unparcel Answers.
     */
    public static final Creator<Answer> CREATOR = new AnswerCreator();

}
