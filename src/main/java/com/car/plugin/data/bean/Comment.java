/*
 * Parcelable article comment bean whose ref_comment is itself a Comment, so a reply carries the
 * comment it answers inside its own parcel. Fields are written and read in one fixed order. The
 * date goes as epoch milliseconds, with -1 for null, and the certifications and the reply target
 * go as nullable parcelables. praiseStutas travels with the rest, so the local like state survives
 * being passed between screens.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * A comment on an article; ref_comment is the comment it replies to. praiseStutas is local state:
 * 0 = liked by me, 1 = not liked, 2 = unknown.
 */
public class Comment implements Parcelable {
    private String uid;
    private String nickname;
    private String avatar;
    private String comment_id;
    private String article_id;
    private String content;
    private Date publish_time;
    private int num_like;
    /**
     * writeParcelable recurses through this comment's writeToParcel, so a whole chain of replies
     * is parcelled and its depth sets the parcel's size.
     */
    private Comment ref_comment;
    private PersonalCertification personal_certification;
    private ProfessionalCertification professional_certification;
    private int praiseStutas;

    public Comment() {
    }

    /**
     * Reads follow writeToParcel's order exactly; a field added to one method must go at the same
     * place in the other.
     */
    Comment(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        comment_id = in.readString();
        article_id = in.readString();
        content = in.readString();
        long publish_timeMs = in.readLong();
        // -1 is read back as a null date, matching the write.
        publish_time = publish_timeMs == -1 ? null : new Date(publish_timeMs);
        num_like = in.readInt();
        // This is loaded with Comment's own class loader; a reply target written as null comes
        // back as null.
        ref_comment = in.readParcelable(Comment.class.getClassLoader());
        personal_certification = in.readParcelable(PersonalCertification.class.getClassLoader());
        professional_certification = in.readParcelable(ProfessionalCertification.class.getClassLoader());
        praiseStutas = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(comment_id);
        dest.writeString(article_id);
        dest.writeString(content);
        // null becomes -1, so a date of exactly -1 ms would read back as null.
        dest.writeLong(publish_time == null ? -1 : publish_time.getTime());
        dest.writeInt(num_like);
        // The flags are passed down so that nested parcelables see the same write flags.
        dest.writeParcelable(ref_comment, flags);
        dest.writeParcelable(personal_certification, flags);
        dest.writeParcelable(professional_certification, flags);
        dest.writeInt(praiseStutas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable finds this field by the class name written with each nested comment.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new CommentCreator();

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

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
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

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public Comment getRef_comment() {
        return ref_comment;
    }

    public void setRef_comment(Comment ref_comment) {
        this.ref_comment = ref_comment;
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

    public int getPraiseStutas() {
        return praiseStutas;
    }

    public void setPraiseStutas(int praiseStutas) {
        this.praiseStutas = praiseStutas;
    }
}
