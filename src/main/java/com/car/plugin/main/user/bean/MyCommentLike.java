/*
 * Holds one comment's data (commenter id, nickname, avatar, text, time and like count) plus a
 * linked Article and two further MyCommentLike values, so one object can carry a small tree of
 * comments. It flattens itself into an Android Parcel so it can be passed between components.
 * writeToParcel and the Parcel constructor must handle fields in the same order, and CREATOR is
 * how the framework reaches that constructor.
 */
package com.car.plugin.main.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.car.plugin.data.bean.Article;

import java.util.Date;

/**
 * 我的评论点赞实体
 */

public class MyCommentLike implements Parcelable {

    /**
     * 用户id
     */
    private String uid;
    /**
     * 评论id
     */
    private String comment_id;
    /**
     * 内容
     */
    private String content;
    /**
     * 发表时间
     */
    private Date publish_time;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 文章id
     */
    private String article_id;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 评论的点赞数
     */
    private int num_like;
    /**
     * 文章
     */
    private Article article;
    /**
     * 引用评论
     */
    private MyCommentLike ref_comment;

    /**
     * 评论
     */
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

    /**
     * Returns 0 because none of the written fields is a file descriptor, so no special contents
     * flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads the same sequence
        // back, so adding, removing or reordering a field means changing both places together.
        dest.writeString(this.uid);
        dest.writeString(this.comment_id);
        dest.writeString(this.content);
        // The date is stored as epoch milliseconds via getTime(), so publish_time must be set
        // before parceling; it comes back as a new Date of the same instant.
        dest.writeLong(this.publish_time.getTime());
        dest.writeString(this.avatar);
        dest.writeString(this.article_id);
        dest.writeString(this.nickname);
        dest.writeInt(this.num_like);
        // writeParcelable records each object's class name ahead of its data so the reader can
        // rebuild it; ref_comment and comment recurse into this same method, so nested comments
        // are written depth-first.
        dest.writeParcelable(this.article, flags);
        dest.writeParcelable(this.ref_comment, flags);
        dest.writeParcelable(this.comment, flags);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; it is
     * protected and reached through CREATOR.
     */
    protected MyCommentLike(Parcel in) {
        this.uid = in.readString();
        this.comment_id = in.readString();
        this.content = in.readString();
        this.publish_time = new Date(in.readLong());
        this.avatar = in.readString();
        this.article_id = in.readString();
        this.nickname = in.readString();
        this.num_like = in.readInt();
        this.article = in.readParcelable(Article.class.getClassLoader());
        this.ref_comment = in.readParcelable(MyCommentLike.class.getClassLoader());
        this.comment = in.readParcelable(MyCommentLike.class.getClassLoader());
    }

    /**
     * The framework finds this static field by name to recreate instances; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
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
}
