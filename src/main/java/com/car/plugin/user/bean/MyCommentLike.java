/*
 * Holds one comment or like record (text, nickname, avatar, publish time, like count and its
 * article) and passes it between Android components through a Parcel. A Parcel stores no field
 * names, so writeToParcel and the protected Parcel constructor must handle fields in the same
 * order. CREATOR calls that constructor when unparceling. The ref_comment and comment fields hold
 * further MyCommentLike instances, so parceling recurses into them.
 */
package com.car.plugin.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.car.plugin.data.bean.Article;

import java.util.Date;

public class MyCommentLike implements Parcelable {
    private String uid;
    private String comment_id;
    private String content;
    /**
     * Sent across a Parcel as epoch milliseconds and rebuilt as a new Date, so the received copy
     * is a separate object.
     */
    private Date publish_time;
    private String avatar;
    private String article_id;
    private Article article;
    /**
     * Nested record of the same type; writing this object parcels it in turn.
     */
    private MyCommentLike ref_comment;
    private String nickname;
    private int num_like;
    private MyCommentLike comment;

    public MyCommentLike() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public MyCommentLike getRef_comment() {
        return ref_comment;
    }

    public void setRef_comment(MyCommentLike ref_comment) {
        this.ref_comment = ref_comment;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.comment_id);
        dest.writeString(this.content);
        // getTime gives milliseconds since the epoch, for example 1000 for one second past it,
        // which the reader wraps back in a Date.
        dest.writeLong(publish_time.getTime());
        dest.writeString(this.avatar);
        dest.writeString(this.article_id);
        dest.writeString(this.nickname);
        dest.writeInt(num_like);
        // The flags argument is passed to the nested parcelables unchanged.
        dest.writeParcelable(this.article, flags);
        dest.writeParcelable(this.ref_comment, flags);
        dest.writeParcelable(comment, flags);
    }

    protected MyCommentLike(Parcel in) {
        this.uid = in.readString();
        this.comment_id = in.readString();
        this.content = in.readString();
        this.publish_time = new Date(in.readLong());
        this.avatar = in.readString();
        this.article_id = in.readString();
        this.nickname = in.readString();
        this.num_like = in.readInt();
        // Each nested read uses the class loader of the expected type so that the Parcel can find
        // that type's CREATOR.
        this.article = in.readParcelable(Article.class.getClassLoader());
        this.ref_comment = in.readParcelable(MyCommentLike.class.getClassLoader());
        this.comment = in.readParcelable(MyCommentLike.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<MyCommentLike> CREATOR = new Creator<MyCommentLike>() {
        @Override
        public MyCommentLike createFromParcel(Parcel source) {
            return new MyCommentLike(source);
        }

        @Override
        public MyCommentLike[] newArray(int size) {
            return new MyCommentLike[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public MyCommentLike getComment() {
        return comment;
    }

    public void setComment(MyCommentLike comment) {
        this.comment = comment;
    }
}
