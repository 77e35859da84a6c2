// Stand-in for the maker's image library (not served): hands on to Glide 3.7.0.
package com.cmcm.library.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageBuilder {
    private RequestManager manager;
    private String url;

    public static ImageBuilder builder() {
        return new ImageBuilder();
    }

    public ImageBuilder with(Context context) {
        manager = Glide.with(context);
        return this;
    }

    public ImageBuilder with(Activity activity) {
        manager = Glide.with(activity);
        return this;
    }

    public ImageBuilder with(Fragment fragment) {
        manager = Glide.with(fragment);
        return this;
    }

    public ImageBuilder load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        (manager != null ? manager : Glide.with(view.getContext())).load(url).into(view);
    }
}
