/*
 * Parcelable bean of an article label: an id, a name and a cover image URL, written and read as
 * three strings in that order.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic label of an article; a tap opens the label's article list.
 */
public class Label implements Parcelable {
    private String label_id;
    private String label_name;
    private String cover_image_url;

    public Label() {
    }

    /**
     * Must read in writeToParcel's order. Article rebuilds its label list through CREATOR, so a
     * change here changes what Article parcels.
     */
    Label(Parcel in) {
        label_id = in.readString();
        label_name = in.readString();
        cover_image_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label_id);
        dest.writeString(label_name);
        dest.writeString(cover_image_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Article passes this to createTypedArrayList.
     */
    public static final Parcelable.Creator<Label> CREATOR = new LabelCreator();

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }
}
