/*
 * Binds one cell of the liked-users strip. A cell shows either a user's avatar with an optional
 * vip badge, or a text with how many likers are not shown. The static create inflates item_praise,
 * and the private constructor finds the three views once.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article.LikedUsersBean;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.car.plugin.view.CircleImageView;
import com.cmcm.library.image.ImageBuilder;

public class LikedUserViewHolder extends SocialDetailViewHolder {
    private ImageView vipIcon;
    private CircleImageView avatar;
    private TextView moreText;

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the view itself.
     */
    public static LikedUserViewHolder create(ViewGroup parent, DetailPresenter presenter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_praise, parent, false);
        return new LikedUserViewHolder(view, presenter);
    }

    private LikedUserViewHolder(View itemView, DetailPresenter presenter) {
        super(itemView, presenter);
        findViews();
    }

    private void findViews() {
        moreText = itemView.findViewById(R.id.ctv_more);
        avatar = itemView.findViewById(R.id.civ_icon);
        vipIcon = itemView.findViewById(R.id.iv_vip);
    }

    public void bind(final LikedUsersBean bean) {
        // Resets the visibility that bindMoreCount changes, because a recycled holder may last
        // have shown the count text.
        moreText.setVisibility(View.GONE);
        avatar.setVisibility(View.VISIBLE);
        ImageBuilder.builder().with(avatar.getContext()).load(bean.getAvatar()).into(avatar);
        // The badge shows only when a professional certification exists and its status is 0. A
        // missing certification or any other status hides it.
        if (bean.getProfessional_certification() != null && bean.getProfessional_certification().getStatus() == 0) {
            vipIcon.setVisibility(View.VISIBLE);
        } else vipIcon.setVisibility(View.GONE);

        avatar.setOnClickListener(new LikedUserClickListener(this, bean));
    }

    /**
     * Turns the cell into a count cell: the avatar's background is cleared, the avatar and badge
     * are hidden and only the text is shown.
     */
    public void bindMoreCount(int count) {
        avatar.setBackgroundDrawable(null);
        moreText.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        // For example, a count of 20 gives 20 - 14 + 1 = 7 and shows "7". A count of 113 or more
        // reaches 100 and shows the fixed string resource instead.
        int realCount = count - 14 + 1;
        if(realCount >= 100){
            moreText.setText(R.string.detail_view_bind_more_test_string);
        }else {
            moreText.setText(String.valueOf(realCount));
        }
    }
}
