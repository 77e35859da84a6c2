/*
 * A car brand entry for an indexed list, parcelable so it can pass between components. It gives
 * IndexableItem its name as target text, and through isTop it decides whether the entry takes part
 * in pinyin conversion and suspension headers. Two independent ids are kept: a long read by getId
 * and a string read by getNameId, each set through its own overload of setId.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.car.plugin.main.question.ask.indexrecycler.indexBar.bean.IndexableItem;

public class Brand extends IndexableItem implements Parcelable {
    /**
     * 品牌id
     */
    private long Id;
    /**
     * 品牌id
     */
    private String id;
    /**
     * 品牌名称
     */
    private String name;
    /**
     * 是否可用
     */
    private int enable;
    /**
     * Possible values of enable; the class stores the int as given and does not check it against
     * these.
     */
    public static final int ENABLE = 1;
    public static final int DISABLE = 2;
    public static final int ALL = 3;
    /**
     * 品牌图标
     */
    private String image_url;

    /**
     * 其他品牌的默认id
     */
    public static final String ID_OF_OTHER = "0";
    /**
     * 是否置顶
     */
    private int isTop;
    public static final int IS_TOP = 1;

    /**
     * Selection state, defaulting to false and parcelled as a single byte.
     */
    private boolean isSelect = false;

    public long getId() {
        return Id;
    }

    /**
     * setId(String) writes the string id read by getNameId, while setId(long) writes the long
     * returned by getId; which one runs depends on the argument type.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getNameId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Brand() {
    }

    public void setId(long id) {
        Id = id;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Writes fields in the same order Brand(Parcel) reads them; isSelect is stored as byte 1 or 0
     * and read back as true for any nonzero byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.Id);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.enable);
        dest.writeString(this.image_url);
        dest.writeInt(this.isTop);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected Brand(Parcel in) {
        this.Id = in.readLong();
        this.id = in.readString();
        this.name = in.readString();
        this.enable = in.readInt();
        this.image_url = in.readString();
        this.isTop = in.readInt();
        this.isSelect = in.readByte() != 0;
    }


    @Override
    public String getTarget() {
        return name;
    }

    /**
     * Only entries with isTop 0 are sent to pinyin conversion. A top entry (IS_TOP, or any nonzero
     * value) is left out, and isShowSuspension uses the same test.
     */
    @Override
    public boolean isNeedToPinyin() {
        return isTop == 0;
    }

    @Override
    public boolean isShowSuspension() {
        return isTop == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Brand> CREATOR = new BrandCreator();

}
