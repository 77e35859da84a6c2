/*
 * Adapter for the grid of photos picked for a post. It shows each photo, followed by an add-photo
 * slot while the list is below PhotoPickerFragment.MAX_COUNT. The photos list is shared with the
 * constructor's caller and is changed in place by setPhotos and by the delete listener. Row count
 * and row types are worked out from its size on every call.
 */
package com.car.plugin.main.social.publish.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.social.publish.image.PhotoItem;
import com.car.plugin.mvp.Presentable;
import com.car.plugin.mvp.adapter.BaseAdapter2;
import com.car.plugin.mvp.adapter.BaseViewHolder;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter2 {
    private LayoutInflater inflater;
    Context context;
    /**
     * This initial empty list is replaced by the constructor's argument.
     */
    List<PhotoItem> photos = new ArrayList<>();
    AddPhotoCallback listener;

    public PhotoAdapter(Presentable presentable, Context context, List<PhotoItem> photos) {
        super(presentable);
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
    }

    @Nullable
    @Override
    protected Object getItem(int position) {
        // Returns null for the add-photo slot, whose position equals photos.size().
        return photos.size() > 0 && position < photos.size() ? photos.get(position) : null;
    }

    @Override
    protected BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // getItemViewType yields only 1 or 2, so one of these two branches always applies.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.publish_img_item, parent, false);
            holder = new PhotoViewHolder(this, view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.publish_add_img_item, parent, false);
            holder = new AddPhotoViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    // One extra slot for the "add photo" item, at most 9 slots in total
    @Override
    public int getItemCount() {
        // With 3 photos this gives 4 rows. Once photos.size() reaches MAX_COUNT, the count stays
        // at MAX_COUNT and the add slot is gone.
        return photos.size() < PhotoPickerFragment.MAX_COUNT ? photos.size() + 1 : PhotoPickerFragment.MAX_COUNT;
    }

    // 1 = photo, 2 = "add photo" item
    @Override
    public int getItemViewType(int position) {
        // With 3 photos, positions 0 to 2 are photos (1) and position 3 is the add slot (2).
        return photos.size() > 0 && position < photos.size() ? 1 : 2;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public ArrayList<String> getPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem photo : photos) {
            paths.add(photo.getPath());
        }

        return paths;
    }

    /**
     * Copies into the existing list instead of replacing it, so the constructor's list must be
     * mutable.
     */
    public void setPhotos(List<PhotoItem> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public void setCallback(AddPhotoCallback callback) {
        this.listener = callback;
    }
}
