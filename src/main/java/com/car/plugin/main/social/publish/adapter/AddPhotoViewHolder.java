/*
 * View holder for the add-photo slot of PhotoAdapter. It keeps its adapter so that the click
 * listener can reach the adapter's callback.
 */
package com.car.plugin.main.social.publish.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.car.plugin.main.R;
import com.car.plugin.mvp.adapter.BaseViewHolder;

class AddPhotoViewHolder extends BaseViewHolder {
    final PhotoAdapter adapter;
    LinearLayout addLayout;

    AddPhotoViewHolder(PhotoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        addLayout = (LinearLayout) itemView.findViewById(R.id.add_photo_layout);
    }

    @Override
    public void bind(@Nullable Object data) {
        // The data argument is ignored because this slot has no item, and a new listener is
        // attached on every bind.
        addLayout.setOnClickListener(new AddPhotoClickListener(this));
    }
}
