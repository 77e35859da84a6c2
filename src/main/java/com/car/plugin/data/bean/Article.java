/*
 * Parcelable news article bean with one field per server key, plus a Long row id. writeToParcel
 * and the Parcel constructor must handle the fields in the same order. The date travels as epoch
 * milliseconds, with -1 for null, and the two lists travel as typed lists rebuilt through the
 * nested creators. isLike and getDescription derive display values from is_like and the HTML
 * content.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

/**
 * A news article. It is also the entity of the "articles-db" table (ArticleDao): id is the row
 * key, and the list fields the table keeps are stored there as JSON. is_like is 1 when the
 * signed-in user likes it.
 */
public class Article implements Parcelable {
    /**
     * This is a boxed Long so it can be null; writeValue and readValue carry the null across the
     * parcel.
     */
    private Long id;
    private String article_id;
    private String title;
    private String content;
    private String author_id;
    private String author_name;
    private String author_avatar;
    private String cover_url;
    private String cover_video_url;
    private String provider_id;
    private Date publish_time;
    private int num_like;
    private int num_comment;
    /**
     * isLike compares with exactly 1, so any other value counts as not liked.
     */
    private int is_like;
    /**
     * The setters store the caller's list without copying, so later changes to that list show
     * through here.
     */
    private List<LikedUsers> liked_users;
    private List<Label> labels;

    public Article() {
    }

    Article(Parcel in) {
        // Reads must follow the write order field by field; a mismatch shifts every later value.
        id = (Long) in.readValue(Long.class.getClassLoader());
        article_id = in.readString();
        title = in.readString();
        content = in.readString();
        author_id = in.readString();
        author_name = in.readString();
        author_avatar = in.readString();
        cover_url = in.readString();
        cover_video_url = in.readString();
        provider_id = in.readString();
        long publish_timeMs = in.readLong();
        // -1 marks a null date, so a real publish time of exactly -1 ms would come back as null.
        publish_time = publish_timeMs == -1 ? null : new Date(publish_timeMs);
        num_like = in.readInt();
        num_comment = in.readInt();
        is_like = in.readInt();
        // createTypedArrayList returns null when a null list was written, so both lists can come
        // back null.
        liked_users = in.createTypedArrayList(LikedUsers.CREATOR);
        labels = in.createTypedArrayList(Label.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(article_id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(author_id);
        dest.writeString(author_name);
        dest.writeString(author_avatar);
        dest.writeString(cover_url);
        dest.writeString(cover_video_url);
        dest.writeString(provider_id);
        dest.writeLong(publish_time == null ? -1 : publish_time.getTime());
        dest.writeInt(num_like);
        dest.writeInt(num_comment);
        dest.writeInt(is_like);
        dest.writeTypedList(liked_users);
        dest.writeTypedList(labels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel; the nested LikedUsers has its own CREATOR.
     */
    public static final Parcelable.Creator<Article> CREATOR = new ArticleCreator();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getCover_video_url() {
        return cover_video_url;
    }

    public void setCover_video_url(String cover_video_url) {
        this.cover_video_url = cover_video_url;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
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

    public int getNum_comment() {
        return num_comment;
    }

    public void setNum_comment(int num_comment) {
        this.num_comment = num_comment;
    }

    public List<LikedUsers> getLiked_users() {
        return liked_users;
    }

    public void setLiked_users(List<LikedUsers> liked_users) {
        this.liked_users = liked_users;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /**
     * True only when is_like is 1; 0, 2 or any other value gives false.
     */
    public boolean isLike() {
        return is_like == 1;
    }

    /**
     * The content as plain text, cut to at most maxLength characters (the share text).
     */
    public String getDescription(int maxLength) {
        // Null or empty content returns an empty string before any HTML parsing.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Html.fromHtml strips the tags and trim removes outer whitespace before the cut. With
        // maxLength 5, "<p> Hello world</p>" gives "Hello". A negative maxLength makes substring
        // throw.
        String text = Html.fromHtml(content).toString().trim();
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * One of the users who liked the article.
     */
    public static class LikedUsers implements Parcelable {
        private String uid;
        private String avatar;
        /**
         * writeParcelable and readParcelable accept null, so a user without a certification
         * survives the round trip.
         */
        private PersonalCertification personal_certification;
        private ProfessionalCertification professional_certification;

        public LikedUsers() {
        }

        /**
         * Reads in writeToParcel's order: uid, avatar, then the two certifications, each loaded
         * with its own class loader.
         */
        LikedUsers(Parcel in) {
            uid = in.readString();
            avatar = in.readString();
            personal_certification = in.readParcelable(PersonalCertification.class.getClassLoader());
            professional_certification = in.readParcelable(ProfessionalCertification.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(avatar);
            dest.writeParcelable(personal_certification, flags);
            dest.writeParcelable(professional_certification, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Article passes this to createTypedArrayList to rebuild each liked user.
         */
        public static final Parcelable.Creator<LikedUsers> CREATOR = new ArticleLikedUsersCreator();

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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
    }
}
