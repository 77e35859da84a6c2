/*
 * Shows at most 14 liked-user entries for an article, and turns the last slot into a total-count
 * cell when there are more users than slots. The list is held by reference and replaced as a
 * whole, followed by a full refresh.
 */
package com.car.plugin.main.social.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;

import java.util.List;

public class LikedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DetailPresenter presenter;
    private List<Article.LikedUsersBean> likedUsers;

    public LikedUsersAdapter(DetailPresenter presenter, List<Article.LikedUsersBean> likedUsers) {
        this.presenter = presenter;
        this.likedUsers = likedUsers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LikedUserViewHolder.create(parent, presenter);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LikedUserViewHolder viewHolder = (LikedUserViewHolder) holder;
        // Example: with 20 users there are 14 rows; rows 0–12 show users 0–12 and row 13 shows the
        // count 20. With exactly 14 users, row 13 is the fourteenth user, because the count cell
        // needs more than 14.
        if (position <= 13) {
            if (likedUsers.size() > 14 && position == 13) {
                viewHolder.bindMoreCount(likedUsers.size());
            } else {
                viewHolder.bind(likedUsers.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return likedUsers.size() <= 14 ? likedUsers.size() : 14;
    }

    public void setLikedUsers(List<Article.LikedUsersBean> likedUsers) {
        this.likedUsers = likedUsers;

        notifyDataSetChanged();
    }
}
