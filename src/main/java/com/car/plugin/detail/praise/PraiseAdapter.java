/*
 * Feeds a grid of liker avatars, capping the number of cells and turning the last cell into a "+N"
 * counter when there are more likers than fit. getView reuses a holder kept in each cell view's
 * tag and binds either an avatar or the counter to it. The cell's click listener reads the holder
 * back from the tag and sends the bound user's uid to the presenter. Counter cells clear their
 * bound user, so tapping them does nothing.
 */
package com.car.plugin.detail.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.detail.DetailContract;
import com.car.plugin.main.R;
import com.car.plugin.main.view.CircleImageView;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

public class PraiseAdapter extends BaseAdapter {

    /**
     * With 20 likers, 14 cells show: 13 avatars and a counter reading "+20" in the last cell.
     */
    private static final int MAX_SHOW_COUNT = 14;

    /**
     * 数据集
     */
    private List<Article.LikedUsers> mData;

    /**
     * 布局填充器
     */
    private LayoutInflater layoutInflater;

    /**
     * 控制器
     */
    private DetailContract.Presenter mPresenter;

    public PraiseAdapter(Context context, List<Article.LikedUsers> data, DetailContract.Presenter presenter) {
        mPresenter = presenter;
        this.mData = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Article.LikedUsers> data) {
        // Only swaps the list reference and does not notify observers, so the grid redraws only
        // when something else triggers it.
        this.mData = data;
    }

    @Override
    public int getCount() {
        // Equals min(size, 14); an empty list yields no cells.
        return mData.size() <= MAX_SHOW_COUNT ? mData.size() : MAX_SHOW_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PraiseAvatarHolder vHolder;
        if (convertView == null) {
            // A fresh view gets a new holder; a recycled view gets back the holder stored in its
            // tag at inflation.
            vHolder = PraiseAvatarHolder.create(layoutInflater, mPresenter);
        } else {
            vHolder = PraiseAvatarHolder.create(convertView);
        }

        // Position 13 becomes the counter only when the list is larger than the cap, so exactly 14
        // users show 14 avatars; the counter shows the total count, not the overflow.
        if (mData.size() > MAX_SHOW_COUNT && position == MAX_SHOW_COUNT - 1) {
            vHolder.onBindMore(mData.size());
        } else {
            Article.LikedUsers usersBean = mData.get(position);
            vHolder.onBind(usersBean);
        }
        return vHolder.getRootView();
    }

    private static class PraiseAvatarHolder {

        /**
         * The user bound to this cell, or null for the counter cell; onClick reads it.
         */
        Article.LikedUsers mUserBean;

        CircleImageView avatar;
        TextView more;
        View rootView;
        private DetailContract.Presenter mPresenter;

        private static PraiseAvatarHolder create(LayoutInflater layoutInflater, DetailContract.Presenter presenter) {
            PraiseAvatarHolder holder = new PraiseAvatarHolder();
            holder.mPresenter = presenter;
            // Inflated with no parent, so the item root's layout_ attributes are not applied.
            holder.rootView = layoutInflater.inflate(R.layout.item_praise, null);
            holder.more = (TextView) holder.rootView.findViewById(R.id.ctv_more);
            holder.avatar = (CircleImageView) holder.rootView.findViewById(R.id.civ_icon);
            // The tag links the view to its holder; both the click listener and create(View)
            // depend on it.
            holder.rootView.setTag(holder);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the holder up at click time, so the click acts on whatever user the
                    // recycled cell is currently bound to.
                    PraiseAvatarHolder holder = (PraiseAvatarHolder) v.getTag();
                    if (holder != null) {
                        holder.onClick();
                    }
                }
            });
            return holder;
        }

        private static PraiseAvatarHolder create(View rootView) {
            PraiseAvatarHolder holder = (PraiseAvatarHolder) rootView.getTag();
            return holder;
        }


        private void onBind(Article.LikedUsers usersBean) {
            this.mUserBean = usersBean;
            more.setVisibility(View.GONE);
            // Visibility is set both ways because a recycled cell may last have been the counter.
            avatar.setVisibility(View.VISIBLE);
            ImageBuilder.builder().with(avatar.getContext()).load(usersBean.getAvatar()).into(avatar);
        }

        private void onBindMore(int count) {
            // Nulling the user makes taps on the counter cell a no-op.
            this.mUserBean = null;
            avatar.setBackgroundDrawable(null);
            more.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
            more.setText("+" + count);
        }

        public View getRootView() {
            return rootView;
        }

        private void onClick() {
            // Does nothing for counter cells or when no presenter was given.
            if (mUserBean != null && mPresenter != null) {
                mPresenter.goUserDetail(mUserBean.getUid());
            }
        }
    }
}
