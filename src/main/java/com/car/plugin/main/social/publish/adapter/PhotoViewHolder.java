/*
 * Binds one picked photo from the adapter's list. It loads the file at the photo's path into the
 * image view and attaches new tap and delete listeners that act on this holder's position.
 */
package com.car.plugin.main.social.publish.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.social.publish.image.PhotoItem;
import com.car.plugin.mvp.adapter.BaseViewHolder;
import com.car.plugin.common.FragmentUtils;

import java.io.File;

class PhotoViewHolder extends BaseViewHolder {
    final PhotoAdapter adapter;
    ImageView imageView;
    ImageView deleteView;

    PhotoViewHolder(PhotoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.imageitem);
        deleteView = (ImageView) itemView.findViewById(R.id.deleteitem);

    }

    @Override
    public void bind(@Nullable Object data) {
        // A row without an adapter position cannot be matched to a photo, so binding stops here.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        PhotoItem item = adapter.photos.get(getAdapterPosition());
        // The stored path is a local file path, which is turned into a file Uri for Glide.
        Uri uri = Uri.fromFile(new File(item.getPath()));
        // When the activity is destroyed, the view keeps whatever it showed before.
        if (!FragmentUtils.isActivityDestroyed((Activity) imageView.getContext())) {
            Glide.with(adapter.context)
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(imageView);
        }
        // The listeners are attached even when the image load was skipped, and they are created
        // again on each bind.
        imageView.setOnClickListener(new PhotoClickListener(this));
        deleteView.setOnClickListener(new DeleteClickListener(this));
    }
}
