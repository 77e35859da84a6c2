/*
 * Parcelable activity entry holding an action code, its article and an optional comment; the
 * nested Comment is parcelled the same way, and each class reads its fields in the order it writes
 * them.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a user's activity: the article and what the user did with it (0 posted it, 1 liked it,
 * 2 commented on it, with the comment).
 */
public class UserAction implements Parcelable {
    private int action;
    private Article article;
    private Comment comment;

    /**
     * Reads action, article and comment in writeToParcel's order; the nested parcelables load
     * through their own classes' class loaders.
     */
    UserAction(Parcel in) {
        action = in.readInt();
        article = in.readParcelable(Article.class.getClassLoader());
        comment = in.readParcelable(Comment.class.getClassLoader());
    }

    public int getAction() {
        return action;
    }

    public Article getArticle() {
        return article;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        // writeParcelable stores each value's class with it, so a null article or comment is
        // written and comes back as null.
        dest.writeParcelable(article, flags);
        dest.writeParcelable(comment, flags);
    }

    public static final Parcelable.Creator<UserAction> CREATOR = new UserActionCreator();

    /**
     * The comment a user action carries.
     */
    public static class Comment implements Parcelable {
        private String comment_id;
        private String content;

        /**
         * comment_id then content, the same order writeToParcel uses.
         */
        Comment(Parcel in) {
            comment_id = in.readString();
            content = in.readString();
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(comment_id);
            dest.writeString(content);
        }

        public static final Parcelable.Creator<Comment> CREATOR = new UserActionCommentCreator();
    }
}
