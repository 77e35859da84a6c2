/*
 * Parcelable profile of another user, with three nested certification beans and a list of followed
 * brands. writeToParcel and the Parcel constructor move all twelve fields in one fixed order:
 * booleans as single bytes and the brand list as a typed list. isPersonalCert and
 * isProfessionalCert turn a nested status into a yes or no answer, treating a missing
 * certification as not certified. media_certification has no such helper.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.car.plugin.main.question.bean.Brand;

import java.util.List;

/**
 * Reply of account/get_info and entry of the recommended-user list: another user's public
 * profile. checked is a flag of the invite list, not sent by the server. A car-owner
 * certification's age is in months here.
 */
public class OtherPersonInfo implements Parcelable {
    private String uid;
    private String nickname;
    private String avatar;
    private String location;
    private int num_like;
    private int invite_type;
    private boolean is_invited;
    private boolean checked;
    private List<Brand> followed_brands;
    /**
     * Any of the three certifications may be null, and writeParcelable and readParcelable carry
     * that null through.
     */
    private PersonalCertificationBean personal_certification;
    private ProfessionalCertificationBean professional_certification;
    private MediaCertification media_certification;

    public OtherPersonInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so both methods must change
     * together.
     */
    OtherPersonInfo(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        location = in.readString();
        num_like = in.readInt();
        invite_type = in.readInt();
        is_invited = in.readByte() != 0;
        checked = in.readByte() != 0;
        // Uses Brand.CREATOR; a null list written as a -1 count comes back as null here.
        followed_brands = in.createTypedArrayList(Brand.CREATOR);
        personal_certification = in.readParcelable(PersonalCertificationBean.class.getClassLoader());
        professional_certification = in.readParcelable(ProfessionalCertificationBean.class.getClassLoader());
        media_certification = in.readParcelable(MediaCertification.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(location);
        dest.writeInt(num_like);
        dest.writeInt(invite_type);
        // Each boolean goes as one byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        dest.writeByte((byte) (is_invited ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeTypedList(followed_brands);
        dest.writeParcelable(personal_certification, flags);
        dest.writeParcelable(professional_certification, flags);
        // Written last, so it is also the last value the constructor reads.
        dest.writeParcelable(media_certification, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OtherPersonInfo> CREATOR = new OtherPersonInfoCreator();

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

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public int getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(int invite_type) {
        this.invite_type = invite_type;
    }

    /**
     * checked is parcelled too, so a selection in the invite list survives passing the object
     * between screens.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Brand> getFollowed_brands() {
        return followed_brands;
    }

    public void setFollowed_brands(List<Brand> followed_brands) {
        this.followed_brands = followed_brands;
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

    public MediaCertification getMedia_certification() {
        return media_certification;
    }

    public void setMedia_certification(MediaCertification media_certification) {
        this.media_certification = media_certification;
    }

    public boolean is_invited() {
        return is_invited;
    }

    public void setIs_invited(boolean is_invited) {
        this.is_invited = is_invited;
    }

    /**
     * True only for an approved (status 0) car-owner certification.
     */
    public boolean isPersonalCert() {
        // The null check comes first, so a profile without this certification gives false rather
        // than throwing.
        return personal_certification != null && personal_certification.getStatus() == 0;
    }

    /**
     * True only for an approved (status 0) professional certification.
     */
    public boolean isProfessionalCert() {
        // Same rule as isPersonalCert, applied to the professional certification.
        return professional_certification != null && professional_certification.getStatus() == 0;
    }

    /**
     * Car-owner certification of a profile: status, model, sub-model, an int age and a
     * description. Status 0 is what isPersonalCert treats as approved.
     */
    public static class PersonalCertificationBean implements Parcelable {
        private int status;
        private String model;
        private String subModel;
        /**
         * This age is an int, while CarAuthBean's age is a float; assigning one to the other needs
         * a cast that drops any fraction.
         */
        private int age;
        private String description;

        public PersonalCertificationBean() {
        }

        /**
         * Order: status, model, subModel, age, description, the same order as writeToParcel.
         */
        PersonalCertificationBean(Parcel in) {
            status = in.readInt();
            model = in.readString();
            subModel = in.readString();
            age = in.readInt();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(model);
            dest.writeString(subModel);
            dest.writeInt(age);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in OtherPersonInfo's constructor reaches this field after loading the
         * class with the loader passed there.
         */
        public static final Parcelable.Creator<PersonalCertificationBean> CREATOR = new OtherPersonInfoPersonalCertificationBeanCreator();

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

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Professional certification: a status, where 0 counts as approved in isProfessionalCert, and
     * a description, parcelled as an int then a string.
     */
    public static class ProfessionalCertificationBean implements Parcelable {
        private int status;
        private String description;

        public ProfessionalCertificationBean() {
        }

        ProfessionalCertificationBean(Parcel in) {
            status = in.readInt();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ProfessionalCertificationBean> CREATOR = new OtherPersonInfoProfessionalCertificationBeanCreator();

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
    }

    /**
     * Same shape as ProfessionalCertificationBean, a status then a description, but no helper in
     * this class reads its status.
     */
    public static class MediaCertification implements Parcelable {
        private int status;
        private String description;

        public MediaCertification() {
        }

        /**
         * The int comes first, then the string, matching writeToParcel.
         */
        MediaCertification(Parcel in) {
            status = in.readInt();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each nested type has its own creator; readParcelable picks it by the class name written
         * to the parcel, so the two same-shaped types stay distinct.
         */
        public static final Parcelable.Creator<MediaCertification> CREATOR = new OtherPersonInfoMediaCertificationCreator();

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
    }
}
