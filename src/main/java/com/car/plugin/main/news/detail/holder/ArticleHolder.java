/*
 * Holds the views of one article row in the detail list. They are looked up by ID once, when the
 * holder is created, so binding code can set text, images and the praise and reply controls
 * directly through these public fields.
 */
package com.car.plugin.main.news.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.plugin.main.R;

public class ArticleHolder extends BaseHolder {
    public TextView refContent;
    public RelativeLayout refLayout;
    public TextView refPublishTime;
    public TextView refUsername;
    public TextView username;
    public TextView descriptionUser;
    public TextView createTime;
    public TextView content;
    public ImageView praiseIcon;
    public TextView praiseCount;
    public ImageView avatarIcon;
    public TextView replyNow;
    public LinearLayout praiseLayout;
    public ImageView vipIcon;

    /**
     * Each lookup searches only the given item view. An ID missing from that layout leaves its
     * field null, and a view of a different type makes the cast throw ClassCastException.
     */
    public ArticleHolder(View itemView) {
        super(itemView);
        refContent = (TextView) itemView.findViewById(R.id.tv_ref_Content);
        refLayout = (RelativeLayout) itemView.findViewById(R.id.layout_ref);
        refPublishTime = (TextView) itemView.findViewById(R.id.tv_ref_publish_time);
        refUsername = (TextView) itemView.findViewById(R.id.tv_ref_username);
        username = (TextView) itemView.findViewById(R.id.tv_username);
        descriptionUser = (TextView) itemView.findViewById(R.id.tv_description_user);
        createTime = (TextView) itemView.findViewById(R.id.tv_create_time);
        content = (TextView) itemView.findViewById(R.id.tv_content);
        praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
        praiseCount = (TextView) itemView.findViewById(R.id.tv_praise);
        avatarIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        replyNow = (TextView) itemView.findViewById(R.id.tv_replyNow);
        praiseLayout = (LinearLayout) itemView.findViewById(R.id.layout_praise);
        vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
    }
}
