/*
 * Feeds the like grid at most 14 cells from the liked-users list. The cells show the first users'
 * avatars, and the last cell turns into a count of the remaining likers when the list is longer
 * than 14. Each holder records the user it shows, so a tap can open that user's page through the
 * presenter stored here.
 */
package com.car.plugin.main.news.detail.praise;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.data.bean.Article.LikedUsers;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailPresenter;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

class PraiseAdapter extends RecyclerView.Adapter {
    DetailPresenter presenter;
    private LayoutInflater inflater;
    private List<LikedUsers> likedUsers;

    PraiseAdapter(Context context, List<LikedUsers> users, DetailPresenter presenter) {
        this.presenter = presenter;
        likedUsers = users;
        inflater = LayoutInflater.from(context);
    }

    public void setLikedUsers(List<LikedUsers> users) {
        likedUsers = users;
    }

    @Override
    public int getItemCount() {
        // The count is capped at two rows of seven. The layout compares this capped count with its
        // previous one to choose between an insert and a full refresh.
        return likedUsers.size() <= 14 ? likedUsers.size() : 14;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_praise, viewGroup, false);

        return new PraiseViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PraiseViewHolder praiseViewHolder = ((PraiseViewHolder) viewHolder);

        // With more than 14 users, position 13 is the fourteenth and last cell, so it shows the
        // overflow count instead of a fourteenth avatar.
        if (likedUsers.size() > 14 && position >= 13) {
            bindMoreCount(praiseViewHolder, likedUsers.size());
        } else {
            bindUser(praiseViewHolder, likedUsers.get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /* private function */
    private void bindUser(PraiseViewHolder viewHolder, LikedUsers users) {
        viewHolder.user = users;
        viewHolder.moreCountText.setVisibility(View.GONE);
        viewHolder.avatar.setVisibility(View.VISIBLE);
        ImageBuilder.builder()
                .with(viewHolder.avatar.getContext())
                .load(users.getAvatar())
                .into(viewHolder.avatar);
        if (users.getProfessional_certification() == null) {
            viewHolder.vipIcon.setVisibility(View.GONE);
        } else {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        }
    }

    private void bindMoreCount(PraiseViewHolder viewHolder, int likeCount) {
        // A null user makes taps on this cell do nothing.
        viewHolder.user = null;
        viewHolder.avatar.setBackgroundDrawable(null);
        viewHolder.moreCountText.setVisibility(View.VISIBLE);
        viewHolder.avatar.setVisibility(View.GONE);
        viewHolder.vipIcon.setVisibility(View.GONE);
        // Counts the likers not shown as avatars. For example, 20 likers give 13 avatars and 20 -
        // 14 + 1 = 7 in the last cell. From 113 likers on, the fixed string resource replaces the
        // number.
        int displayCount = likeCount - 14 + 1;
        if (displayCount >= 100) {
            viewHolder.moreCountText.setText(R.string.detail_view_bind_more_test_string);
        } else {
            viewHolder.moreCountText.setText(String.valueOf(displayCount));
        }
    }
}
