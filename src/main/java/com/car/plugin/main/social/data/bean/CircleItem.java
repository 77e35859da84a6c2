/*
 * Parcelable circle entry: the Parcel constructor reads fields in the order writeToParcel writes
 * them, CREATOR rebuilds items, and the join flag is changed only through its two setters.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One circle of the circle list. Two items are equal when their ids are equal; the join flag is
 * the app's own state and not part of equality.
 */
public class CircleItem extends BeanStub implements Parcelable {
    private String id;
    private String name;
    private String desc;
    private String persons;
    private String small_img;
    private String big_img;
    private boolean join;

    /**
     * Reads the fields in exactly writeToParcel's order; changing one without the other shifts
     * every later value.
     */
    CircleItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        desc = in.readString();
        persons = in.readString();
        small_img = in.readString();
        big_img = in.readString();
        // join travels as one byte, and any non-zero byte reads as true.
        join = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPersons() {
        return persons;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getBig_img() {
        return big_img;
    }

    public boolean isJoin() {
        return join;
    }

    /**
     * setJoin and setUnJoin change only the local flag.
     */
    public void setJoin() {
        join = true;
    }

    public void setUnJoin() {
        join = false;
    }

    @Override
    public boolean equals(Object o) {
        // A null id makes equals return false for any argument; otherwise only another CircleItem
        // with the same id matches.
        return o instanceof CircleItem && id != null && id.equals(((CircleItem) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(persons);
        dest.writeString(small_img);
        dest.writeString(big_img);
        // Written as 1 or 0 to match the constructor's byte read.
        dest.writeByte((byte) (join ? 1 : 0));
    }

    public static final Parcelable.Creator<CircleItem> CREATOR = new CircleItemCreator();
}
