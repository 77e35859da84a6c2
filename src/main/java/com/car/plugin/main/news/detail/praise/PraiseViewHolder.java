/*
 * Holds one grid cell's views: an avatar, a certification icon and a text for the overflow count.
 * The item view carries this holder as its tag so the click listener can find it. A tap opens the
 * page of the user last bound here, and overflow cells bind a null user, so taps on them are
 * ignored.
 */
package com.car.plugin.main.news.detail.praise;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.data.bean.Article.LikedUsers;
import com.car.plugin.main.R;
import com.car.plugin.view.CircleImageView;

class PraiseViewHolder extends RecyclerView.ViewHolder {
    final PraiseAdapter adapter;
    CircleImageView avatar;
    TextView moreCountText;
    LikedUsers user;
    ImageView vipIcon;

    PraiseViewHolder(PraiseAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        moreCountText = (TextView) itemView.findViewById(R.id.ctv_more);
        avatar = (CircleImageView) itemView.findViewById(R.id.civ_icon);
        vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
        itemView.setTag(this);
        itemView.setOnClickListener(new PraiseViewHolderClickListener(this));
    }

    final void onItemClicked() {
        if (user != null && adapter.presenter != null) {
            adapter.presenter.openUserMainPage(user.getUid());
        }
    }


}
