/*
 * Holds the single header text of a comment section and fills it from a count and a section type.
 */
package com.car.plugin.main.social.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;

public class CommentTitleViewHolder extends SocialDetailViewHolder {
    public TextView titleView;

    public CommentTitleViewHolder(View itemView, DetailPresenter presenter) {
        super(itemView, presenter);
        titleView = (TextView) itemView.findViewById(R.id.tv_comment);
    }

    public void bindTitle(Context context, int commentCount, int commentType) {
        // A zero count hides the header text with GONE, so an empty section shows no title.
        if (commentCount == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            // Type 1 picks the hot-comments string and type 2 the all-comments string, both
            // formatted with the count; any other type leaves whatever text the recycled holder
            // already has.
            switch (commentType) {
                case 1:
                    //热门评论
                    titleView.setText(context.getString
                            (R.string.detail_title_hot_comment, commentCount));
                    break;
                case 2:
                    //全部评论
                    titleView.setText(context.getString
                            (R.string.detail_title_all_comment, commentCount));
                    break;
            }
        }
    }
}
