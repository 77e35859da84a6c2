/*
 * Rebuilds Article objects for Android's Parcelable machinery: createFromParcel hands the Parcel
 * to Article's protected constructor, and newArray allocates a typed array of nulls.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleCreator implements Parcelable.Creator<Article> {

    public Article createFromParcel(Parcel parcel) {
        return this.createArticle(parcel);
    }

    public Article[] newArray(int size) {
        return this.newArticleArray(size);
    }

    public Article createArticle(Parcel parcel) {
        return new Article(parcel);
    }

    public Article[] newArticleArray(int size) {
        return new Article[size];
    }
}
