/*
 * Holds the views of one recommended-user row, looked up by id once when the holder is made, so
 * the adapter can set them on every bind without searching the layout.
 */
package com.car.plugin.main.question.ask.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.view.CircleImageView;

class RecommendedUserHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView infoView;
    /**
     * The cast requires iv_avatar in item_recommended_user to be a CircleImageView, or creating
     * the holder throws ClassCastException.
     */
    CircleImageView avatarView;
    ImageView checkView;
    ImageView verifyView;
    /**
     * The adapter puts the reason text into infoView, while this view is only looked up with the
     * others.
     */
    TextView descriptionView;


    public RecommendedUserHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        infoView = (TextView) itemView.findViewById(R.id.tv_info);
        avatarView = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
        checkView = (ImageView) itemView.findViewById(R.id.iv_check);
        verifyView = (ImageView) itemView.findViewById(R.id.iv_verify);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
    }
}
