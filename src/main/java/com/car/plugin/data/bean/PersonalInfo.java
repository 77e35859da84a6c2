/*
 * Carries the signed-in user's profile reply between components as a Parcel, with two nested
 * Parcelable beans for the certifications. The outer class writes its nine plain fields first,
 * then each bean through writeParcelable, which in turn calls that bean's own writeToParcel. The
 * Parcel constructor reads everything back in the same order. PersonalCertification and
 * ProfessionalCertification turn these beans into display objects, but only when a bean's status
 * is 0.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of account/get_personal_info: the signed-in user's profile, unread counts and
 * certifications (status 0 = approved, 1 = in review, 2 = refused).
 */
public class PersonalInfo implements Parcelable {
    private String uid;
    private String nickname;
    private String avatar;
    private String location;
    /**
     * A plain int code; no mapping to meanings is defined here.
     */
    private int gender;
    /**
     * Stored next to num_like_read, as num_reply is next to num_reply_read; nothing here derives a
     * value from either pair.
     */
    private int num_like;
    private int num_like_read;
    private int num_reply;
    private int num_reply_read;
    /**
     * May be null. writeParcelable and readParcelable carry a null through, so a user with no
     * certification round-trips as null.
     */
    private PersonalCertificationBean personal_certification;
    private ProfessionalCertificationBean professional_certification;

    public PersonalInfo() {
    }

    /**
     * The four strings, the five ints and the two beans must be read in the order writeToParcel
     * writes them. Reading an int where a string was written shifts every later field.
     */
    PersonalInfo(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        location = in.readString();
        gender = in.readInt();
        num_like = in.readInt();
        num_like_read = in.readInt();
        num_reply = in.readInt();
        num_reply_read = in.readInt();
        // The bean's class loader is passed so readParcelable can find the nested class and its
        // CREATOR. These two reads must come after all the ints.
        personal_certification = in.readParcelable(PersonalCertificationBean.class.getClassLoader());
        professional_certification = in.readParcelable(ProfessionalCertificationBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(location);
        dest.writeInt(gender);
        dest.writeInt(num_like);
        dest.writeInt(num_like_read);
        dest.writeInt(num_reply);
        dest.writeInt(num_reply_read);
        // The outer flags are handed on, so each nested bean is written with the same flags.
        dest.writeParcelable(personal_certification, flags);
        dest.writeParcelable(professional_certification, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static CREATOR that Android looks up to unparcel this class.
     */
    public static final Parcelable.Creator<PersonalInfo> CREATOR = new PersonalInfoCreator();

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public int getNum_like_read() {
        return num_like_read;
    }

    public void setNum_like_read(int num_like_read) {
        this.num_like_read = num_like_read;
    }

    public int getNum_reply() {
        return num_reply;
    }

    public void setNum_reply(int num_reply) {
        this.num_reply = num_reply;
    }

    public int getNum_reply_read() {
        return num_reply_read;
    }

    public void setNum_reply_read(int num_reply_read) {
        this.num_reply_read = num_reply_read;
    }

    public PersonalCertificationBean getPersonal_certification() {
        return personal_certification;
    }

    public void setPersonal_certification(PersonalCertificationBean personal_certification) {
        this.personal_certification = personal_certification;
    }

    public ProfessionalCertificationBean getProfessional_certification() {
        return professional_certification;
    }

    public void setProfessional_certification(ProfessionalCertificationBean professional_certification) {
        this.professional_certification = professional_certification;
    }

    /**
     * The car-owner certification as the reply holds it. The class doc gives its status codes: 0
     * approved, 1 in review, 2 refused.
     */
    public static class PersonalCertificationBean implements Parcelable {
        private int status;
        private String model;
        private String subModel;
        private float age;
        private String description;
        private String comment;

        public PersonalCertificationBean() {
        }

        /**
         * Order is status, model, subModel, age, description, comment. This differs from
         * PersonalCertification's layout, so neither class can read the other's parcels.
         */
        PersonalCertificationBean(Parcel in) {
            status = in.readInt();
            model = in.readString();
            subModel = in.readString();
            age = in.readFloat();
            description = in.readString();
            comment = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(model);
            dest.writeString(subModel);
            dest.writeFloat(age);
            dest.writeString(description);
            dest.writeString(comment);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable, called from the outer constructor, finds this field by its name,
         * CREATOR.
         */
        public static final Parcelable.Creator<PersonalCertificationBean> CREATOR = new PersonalInfoPersonalCertificationBeanCreator();

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSubModel() {
            return subModel;
        }

        public void setSubModel(String subModel) {
            this.subModel = subModel;
        }

        public float getAge() {
            return age;
        }

        public void setAge(float age) {
            this.age = age;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

    /**
     * Holds only status, description and comment, the same three fields as
     * ProfessionalCertification and in the same Parcel order.
     */
    public static class ProfessionalCertificationBean implements Parcelable {
        private int status;
        private String description;
        private String comment;

        public ProfessionalCertificationBean() {
        }

        /**
         * Must mirror writeToParcel below: int first, then the two strings.
         */
        ProfessionalCertificationBean(Parcel in) {
            status = in.readInt();
            description = in.readString();
            comment = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(description);
            dest.writeString(comment);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ProfessionalCertificationBean> CREATOR = new PersonalInfoProfessionalCertificationBeanCreator();

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
