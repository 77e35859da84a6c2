/*
 * Unmarshals Article objects: createFromParcel delegates to readFromParcel, which builds an
 * Article straight from the parcel, and newArray yields an array whose slots all start null.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleCreator implements Parcelable.Creator<Article> {

    @Override
    public Article createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Article[] newArray(int size) {
        return allocateArray(size);
    }

    public Article readFromParcel(Parcel source) {

        return new Article(source);

    }

    public Article[] allocateArray(int size) {

        return new Article[size];

    }
}
