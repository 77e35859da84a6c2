/*
 * Binds the footer row under the comment list, showing a load-more text only when the footer's
 * position is beyond the comment count. Tapping that text asks the presenter for more comments.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;

import java.util.List;

public class FooterViewHolder extends SocialDetailViewHolder {
    public TextView footerText;

    public FooterViewHolder(View itemView, DetailPresenter presenter) {
        super(itemView, presenter);
        footerText = itemView.findViewById(R.id.tv_footer);
    }

    public void bind(List<Comment> mComments, int position) {
        // The footer stays hidden for any position up to the list size. With 10 comments, position
        // 10 hides it and position 11 shows it.
        if (position <= mComments.size()) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setOnClickListener(new LoadMoreClickListener(this));
        }
    }
}
