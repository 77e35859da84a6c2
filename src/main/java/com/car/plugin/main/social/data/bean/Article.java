/*
 * Holds one social-feed post as an Android Parcelable: its text and media URLs, author, circle,
 * like and comment counters, the author's certifications, and the users who liked it (nested
 * LikedUsersBean). writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and ArticleCreator calls that constructor when a Parcel is read back. The list getters
 * create empty lists on first use, so callers can add to what they get back. Two articles are
 * equal when their article_id values match. Helper checks compare the post with the logged-in
 * session (isAuthor) or with a newer copy (counter changes).
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.main.news.session.LoginManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Parcelable so a post can be put in an Intent or Bundle; CREATOR below is what Android
 * uses to rebuild it.
 */
public class Article implements Parcelable {

    /**
     * These values are returned by certInfoShowSwitcher; SHOW_PER_CERT evaluates to 2.
     */
    public static final int SHOW_DEFAULT = -1; //默认显示的认证
    public static final int SHOW_PRO_CERT = 1; //显示职业认证
    public static final int SHOW_PER_CERT = SHOW_PRO_CERT + 1; //显示个人认证
    /**
     * Set and read only through setUserAction/getUserAction. It is not written to the Parcel, so a
     * copy rebuilt from a Parcel starts again at 0.
     */
    private int mUserAction = 0;

    private String article_id;
    private String cover_url;
    private String cover_video_url;
    private String video_url;

    private String content;
    private String source_url;
    private String title;
    private String author_id;
    private String author_name;
    private String author_avatar;
    private Date publish_time;
    private String publish_ts;
    /**
     * Holds one of the TYPE_* values below; transformArticle2VideoType can change it from
     * TYPE_ARTICLE to TYPE_VIDEO.
     */
    private int type;
    private int status;
    private String circle_name;
    private String circle_image_url;

    private String circle_id;
    private List<String> image_urls;
    private int num_like;
    private int num_comment;
    private String comment_content;
    private List<LikedUsersBean> liked_users;
    private PersonalCertification personal_certification;
    private ProfessionalCertification professional_certification;
    /**
     * isLike treats exactly 1 as liked; 0 and any other value read as not liked.
     */
    private int is_like;
    private int cover_video_seconds;

    /**
     * Values for status; isStatusOk checks only for STATUS_OK.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_CLAWING = 1;
    public static final int STATUS_FAILED = 2;

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_PIC = 3;

    public static final int COLLECTED = 1; // 已收藏
    public static final int NOT_COLLECTED = 0; // 未收藏


    /**
     * Only an article-type post that has a non-empty cover_video_url is changed, so that it plays
     * as a video: content becomes the title and video_url becomes the cover video URL. For
     * example, type 2 with cover_video_url "v" ends as type 1 with video_url "v". Because type is
     * then TYPE_VIDEO, a second call does nothing.
     */
    public void transformArticle2VideoType() {
        if (type != TYPE_ARTICLE || TextUtils.isEmpty(cover_video_url)) {
            return;
        }
        this.content = title;
        this.type = TYPE_VIDEO;
        this.video_url = cover_video_url;
    }
    /**
     * Android looks up this static field by name to unparcel Article; ArticleCreator forwards to
     * the protected constructor below.
     */
    public static final Creator<Article> CREATOR = new ArticleCreator();

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field on one side only shifts every later read and corrupts the object.
     */
    protected Article(Parcel in) {
        title = in.readString();
        cover_url = in.readString();
        cover_video_url = in.readString();
        video_url = in.readString();
        cover_video_seconds = in.readInt();
        circle_name = in.readString();
        type = in.readInt();
        status = in.readInt();
        is_like = in.readInt();
        article_id = in.readString();
        // writeToParcel always writes a GMT string here, so this never gets null. The toGMTString
        // text has no milliseconds, so the round trip keeps whole seconds only.
        publish_time = new Date(in.readString());
        publish_ts = in.readString();
        author_id = in.readString();
        author_name = in.readString();
        author_avatar = in.readString();
        content = in.readString();
        source_url = in.readString();
        circle_id = in.readString();
        circle_image_url = in.readString();
        comment_content = in.readString();
        num_like = in.readInt();
        num_comment = in.readInt();
        // These read back null when writeToParcel wrote a null list; getImage_urls and
        // getLiked_users then replace null with an empty list.
        image_urls = in.createStringArrayList();
        liked_users = in.createTypedArrayList(LikedUsersBean.CREATOR);
        // Each nested certification is rebuilt with its own class's loader; a null written by
        // writeParcelable comes back as null.
        personal_certification = in.readParcelable(PersonalCertification.class.getClassLoader());
        professional_certification = in.readParcelable(ProfessionalCertification.class.getClassLoader());
    }

    /**
     * Fields keep Java defaults: counters 0, type and status 0 (status 0 is STATUS_OK), lists null
     * until the getters create them.
     */
    public Article() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(cover_url);
        dest.writeString(cover_video_url);
        dest.writeString(video_url);
        dest.writeInt(cover_video_seconds);
        dest.writeString(circle_name);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(is_like);
        dest.writeString(article_id);
        // A missing publish_time is written as the current time, so an unset time comes back
        // filled in after unparcelling.
        if (publish_time == null) {
            dest.writeString(new Date().toGMTString());
        } else {
            dest.writeString(publish_time.toGMTString());
        }
        dest.writeString(publish_ts);
        dest.writeString(author_id);
        dest.writeString(author_name);
        dest.writeString(author_avatar);
        dest.writeString(content);
        dest.writeString(source_url);
        dest.writeString(circle_id);
        dest.writeString(circle_image_url);
        dest.writeString(comment_content);
        dest.writeInt(num_like);
        dest.writeInt(num_comment);
        // A null list is written as a null marker and comes back as null; liked_users entries are
        // written through LikedUsersBean.writeToParcel.
        dest.writeStringList(image_urls);
        dest.writeTypedList(liked_users);
        dest.writeParcelable(personal_certification, flags);
        dest.writeParcelable(professional_certification, flags);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getCover_video_seconds() {
        return cover_video_seconds;
    }

    public void setCover_video_seconds(int cover_video_seconds) {
        this.cover_video_seconds = cover_video_seconds;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public void setUserAction(int action) {
        this.mUserAction = action;
    }

    public int getUserAction() {
        return mUserAction;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getCover_video_url() {
        return cover_video_url;
    }

    public void setCover_video_url(String cover_video_url) {
        this.cover_video_url = cover_video_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getCircle_image_url() {
        return circle_image_url;
    }

    public void setCircle_image_url(String circle_image_url) {
        this.circle_image_url = circle_image_url;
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

    public int getNum_comment() {
        return num_comment;
    }

    public void setNum_comment(int num_comment) {
        this.num_comment = num_comment;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Boolean view of is_like: true only for the value 1.
     */
    public boolean isLike() {
        return this.is_like == 1;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /**
     * Stores the new empty list in the field, so items a caller adds to the returned list stay
     * with this article.
     */
    @NonNull
    public List<LikedUsersBean> getLiked_users() {
        if (liked_users == null) {
            liked_users = new ArrayList<>();
        }
        return liked_users;
    }

    public void setLiked_users(List<LikedUsersBean> liked_users) {
        this.liked_users = liked_users;
    }

    /**
     * Inserts at index 0 so the newest liker comes first. There is no duplicate check: adding the
     * same user twice keeps both entries.
     */
    public void addLikedUsers(LikedUsersBean usersBean) {
        if (liked_users == null) {
            liked_users = new ArrayList<>();
        }
        liked_users.add(0, usersBean);
    }

    /**
     * Same lazy creation as getLiked_users: the empty list is kept in the field, so the caller's
     * changes persist.
     */
    public List<String> getImage_urls() {
        if (image_urls == null) {
            image_urls = new ArrayList<>();
        }
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the field directly, so a null list gives false without creating a list. A TYPE_PIC
     * post with one URL gives true; with two URLs, or with one URL but TYPE_VIDEO, it gives false.
     */
    public boolean isSinglePic() {
        return type == TYPE_PIC && image_urls != null && image_urls.size() == 1;
    }

    /**
     * Compares author_id with the uid from the LoginManager session. An empty or null author_id
     * always gives false, even when the uid is also empty; a null uid against a set author_id also
     * gives false.
     */
    public boolean isAuthor() {

        String uid = LoginManager.getInstance().getUid();
        if (TextUtils.isEmpty(author_id)) {
            return false;
        } else {
            return TextUtils.equals(author_id, uid);
        }
    }

    public boolean isStatusOk() {
        return status == STATUS_OK;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Identity is article_id alone, so two copies of a post with different counters are equal. Two
     * articles whose ids are both null also count as equal, because TextUtils.equals(null, null)
     * is true.
     */
    @Override
    public boolean equals(Object o) {

        if (o != null && o instanceof Article) {

            Article a = (Article) o;

            return TextUtils.equals(this.article_id, a.article_id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: null ids hash to 0, so equal articles always share a hash code.
        return article_id == null ? 0 : article_id.hashCode();
    }

    /**
     * Only num_like is compared; a change to is_like with the same count is not reported. A null
     * argument throws. Example: 5 here and 6 in the argument gives true.
     */
    public boolean isPraiseStatusChanged(Article article) {
        if (article.getNum_like() != this.num_like) {
            return true;
        }
        return false;
    }

    /**
     * Only num_comment is compared, for example 3 against 3 gives false. The argument must not be
     * null.
     */
    public boolean isCommentInfoChanged(Article newArticle) {
        if (newArticle.getNum_comment() != this.num_comment) {
            return true;
        }
        return false;
    }

    /**
     * @return 需要展示的认证
     */
    public int certInfoShowSwitcher() {
        // Professional certification wins when both are present; personal is chosen only when
        // there is no professional one; with neither, SHOW_DEFAULT (-1) is returned. The locals
        // shadow the fields but hold the same values, read through the getters.
        int switcher = SHOW_DEFAULT;
        PersonalCertification personal_certification = getPersonal_certification();
        ProfessionalCertification professional_certification = getProfessional_certification();
        if (professional_certification != null && personal_certification != null) {
            switcher = SHOW_PRO_CERT;
        } else if (personal_certification != null) {
            switcher = SHOW_PER_CERT;
        } else if (professional_certification != null) {
            switcher = SHOW_PRO_CERT;
        }
        return switcher;
    }

    /**
     * One user in the liked-users list, with uid, avatar and both certifications; it is parcelled
     * on its own through LikedUsersBeanCreator.
     */
    public static class LikedUsersBean implements Parcelable {

        private String uid;
        private String avatar;
        private ProfessionalCertification professional_certification;
        private PersonalCertification personal_certification;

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

        public ProfessionalCertification getProfessional_certification() {
            return professional_certification;
        }

        public void setProfessional_certification(ProfessionalCertification professional_certification) {
            this.professional_certification = professional_certification;
        }

        public PersonalCertification getPersonal_certification() {
            return personal_certification;
        }

        public void setPersonal_certification(PersonalCertification personal_certification) {
            this.personal_certification = personal_certification;
        }

        public LikedUsersBean() {
        }

        /**
         * 通过当前登陆用户的信息重新构造一个LikedUsersBean出来
         */
        public static LikedUsersBean createLikedUserBeanByCurAccount() {

            // If there is no LoginManager instance or no PersonalInfo, the bean comes back with
            // every field null instead of null being returned. The certifications are converted
            // with the static to...Certification helpers.
            LikedUsersBean bean = new LikedUsersBean();
            LoginManager loginManager = LoginManager.getInstance();
            if (loginManager != null) {
                PersonalInfo personalInfo = loginManager.getPersonalInfo();
                if (personalInfo != null) {
                    bean.setUid(personalInfo.getUid());
                    bean.setAvatar(personalInfo.getAvatar());
                    bean.setPersonal_certification(PersonalCertification.toPersonalCertification(personalInfo.getPersonal_certification()));
                    bean.setProfessional_certification(ProfessionalCertification.toProfessionalCertification(personalInfo.getProfessional_certification()));
                }
            }
            return bean;
        }

/* ******************* implement Parcelable ************************* */

        protected LikedUsersBean(Parcel source) {
            // The Parcel order is uid, avatar, personal, professional, which differs from the
            // order the fields are declared in. writeToParcel below must keep this same order.
            this.uid = source.readString();
            this.avatar = source.readString();
            this.personal_certification = source.readParcelable(PersonalCertification.class.getClassLoader());
            this.professional_certification = source.readParcelable(ProfessionalCertification.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.avatar);
            dest.writeParcelable(this.personal_certification, flags);
            dest.writeParcelable(this.professional_certification, flags);
        }

        /**
         * Android finds this field by name when it rebuilds the nested type, including through
         * createTypedArrayList in Article.
         */
        public static final Parcelable.Creator<LikedUsersBean> CREATOR = new LikedUsersBeanCreator();

    }
}
