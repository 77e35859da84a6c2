/*
 * Holds one comment on an article as an Android Parcelable: the commenter's uid, nickname, avatar
 * and certifications, the text and publish time, a like count, an optional referenced comment, and
 * a praise status. The Parcel constructor and writeToParcel must handle the fields in the same
 * order, and CommentCreator calls that constructor when unparcelling. The referenced comment is
 * itself a Comment written with writeParcelable, so a chain of referenced comments is written and
 * read back in full, one level at a time. The praise status is ordinary state that travels with
 * the Parcel.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.ProfessionalCertification;

import java.util.Date;

public class Comment implements Parcelable {

    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_COMMENT = "comment";
    public static final int NON_LIKE = 0; // 无点赞
    /**
     * These are the values for mPraiseStatus. Because the field starts at 0, a new Comment reads
     * as STATUS_PRAISED until it is set.
     */
    public static final int STATUS_PRAISED = 0; // 点赞状态: 已点赞
    public static final int STATUS_NOT_PRAISED = 1; // 点赞状态: 未点赞
    public static final int STATUS_NOT_LOGIN = 2; // 点赞状态: 未登录

    private String uid;
    private String nickname;
    private String avatar;
    private String comment_id;
    private String article_id;
    /**
     * Another Comment this one refers to, or null. It is parcelled by recursion through this
     * class's own writeToParcel and CREATOR.
     */
    private Comment ref_comment;
    private String content;
    private Date publish_time;
    private String publish_ts;
    private int num_like;
    private PersonalCertification personal_certification;
    private ProfessionalCertification professional_certification;
    /**
     * Holds one of the STATUS_* values above. It is written last in the Parcel and read back last.
     */
    private int mPraiseStatus = 0;

    public Comment() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. article_id comes after the certifications,
     * not beside comment_id, and both sides must keep that position.
     */
    protected Comment(Parcel source) {
        this.uid = source.readString();
        this.nickname = source.readString();
        this.avatar = source.readString();
        this.comment_id = source.readString();
        this.content = source.readString();
        long tmpPublishTime = source.readLong();
        // -1 is the marker for a missing time, so a real timestamp of -1 ms (one millisecond
        // before the epoch) would also come back as null.
        this.publish_time = tmpPublishTime == -1 ? null : new Date(tmpPublishTime);
        this.publish_ts = source.readString();
        this.num_like = source.readInt();
        this.personal_certification = source.readParcelable(PersonalCertification.class.getClassLoader());
        this.professional_certification = source.readParcelable(ProfessionalCertification.class.getClassLoader());
        this.article_id = source.readString();
        // Uses Comment's own class loader for the nested comment; a null written for a missing
        // reference comes back as null.
        this.ref_comment = source.readParcelable(Comment.class.getClassLoader());
        this.mPraiseStatus = source.readInt();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(Date publish_time) {
        this.publish_time = publish_time;
    }

    public String getPublish_ts() {
        return publish_ts;
    }

    public void setPublish_ts(String publish_ts) {
        this.publish_ts = publish_ts;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public PersonalCertification getPersonal_certification() {
        return personal_certification;
    }

    public void setPersonal_certification(PersonalCertification personal_certification) {
        this.personal_certification = personal_certification;
    }

    public ProfessionalCertification getProfessional_certification() {
        return professional_certification;
    }

    public void setProfessional_certification(ProfessionalCertification professional_certification) {
        this.professional_certification = professional_certification;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public Comment getRef_comment() {
        return ref_comment;
    }

    public void setRef_comment(Comment ref_comment) {
        this.ref_comment = ref_comment;
    }

    public int getPraiseStatus() {
        return mPraiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.mPraiseStatus = praiseStatus;
    }
/* *********** implement Parcelable *************** */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.comment_id);
        dest.writeString(this.content);
        // An unset publish_time is written as -1 and read back as null.
        dest.writeLong(this.publish_time != null ? this.publish_time.getTime() : -1);
        dest.writeString(this.publish_ts);
        dest.writeInt(this.num_like);
        dest.writeParcelable(this.personal_certification, flags);
        dest.writeParcelable(this.professional_certification, flags);
        dest.writeString(this.article_id);
        // Passes the same flags down, so the referenced comment and any comment it references are
        // written in full.
        dest.writeParcelable(this.ref_comment, flags);
        dest.writeInt(this.mPraiseStatus);
    }

    /**
     * Android finds this field by name to rebuild a Comment, including a nested ref_comment.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new CommentCreator();

}
