/*
 * Binds one comment row in the article detail list. bind picks the Comment at the given position,
 * fills the author line, the avatar, the like state and an optional quoted earlier comment, then
 * attaches a fresh click listener to each tappable part. Each listener keeps this holder and the
 * bound comment and works through the presenter inherited from SocialDetailViewHolder. Every view
 * is found once in the constructor and reused each time the holder is recycled.
 */
package com.car.plugin.main.social.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.plugin.common.TimeFormatter;
import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

public class CommentViewHolder extends SocialDetailViewHolder {
    private TextView username;
    private TextView descriptionUser;

    private TextView refUsername, createTime, praiseCount, content;
    private TextView replyNow;
    private TextView refContentText, refPublishTime;
    private ImageView avatar, praiseIcon, vipIcon;
    private RelativeLayout refLayout;
    private LinearLayout praiseLayout;

    public CommentViewHolder(View itemView, DetailPresenter presenter) {
        super(itemView, presenter);
        refContentText = itemView.findViewById(R.id.tv_ref_Content);
        refLayout = itemView.findViewById(R.id.layout_ref);
        refPublishTime = itemView.findViewById(R.id.tv_ref_publish_time);
        refUsername = itemView.findViewById(R.id.tv_ref_username);

        username = itemView.findViewById(R.id.tv_username);
        descriptionUser = itemView.findViewById(R.id.tv_description_user);
        createTime = itemView.findViewById(R.id.tv_create_time);
        content = itemView.findViewById(R.id.tv_content);
        praiseIcon = itemView.findViewById(R.id.iv_praise);
        praiseCount =  itemView.findViewById(R.id.tv_praise);
        avatar =  itemView.findViewById(R.id.iv_icon);
        replyNow =  itemView.findViewById(R.id.tv_replyNow);
        praiseLayout = itemView.findViewById(R.id.layout_praise);
        vipIcon = itemView.findViewById(R.id.iv_vip);
    }

    /**
     * Assumes position is a valid index into mComments; get throws when it is not.
     */
    public void bind(Context context, List<Comment> mComments, int position) {

        final Comment bean = mComments.get(position);

        bindComment(context, bean);

        bindListeners(bean);
    }

    private void bindComment(Context context, Comment bean) {
        // 设置认证信息以及vip标签
        PersonalCertification person = bean.getPersonal_certification();
        ProfessionalCertification vip = bean.getProfessional_certification();
        // When a comment has both certifications, the professional description wins. For example,
        // a person model "A" "B" and a vip description "C" shows " · C" together with the vip
        // icon.
        if (vip != null && person != null) {
            descriptionUser.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
            descriptionUser.setText(" · " + vip.getDescription());
        } else if (person != null) {
            descriptionUser.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);
            descriptionUser.setText(" · " + person.getModel_name() + " " + person.getModel_subname());
        } else if (vip != null) {
            descriptionUser.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
            descriptionUser.setText(" · " + vip.getDescription());
        } else if (person == null && vip == null) {
            descriptionUser.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }

        // An empty or null avatar URL clears the image, so a recycled row does not keep the
        // previous author's picture.
        if (!TextUtils.isEmpty(bean.getAvatar()))
            ImageBuilder.builder().with(context).load(bean.getAvatar()).into(avatar);
        else avatar.setImageDrawable(null);

        praiseCount.setText(String.valueOf(bean.getNum_like()));
        // Not praised and not logged in look the same: the icon is unselected and the count is
        // gray. The praised state selects the icon and colors the count blue.
        if (bean.getPraiseStatus() == Comment.STATUS_NOT_PRAISED || bean.getPraiseStatus() == Comment.STATUS_NOT_LOGIN) {
            praiseIcon.setSelected(false);
            praiseCount.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else if (bean.getPraiseStatus() == Comment.STATUS_PRAISED) {
            praiseIcon.setSelected(true);
            praiseCount.setTextColor(context.getResources().getColor(R.color.detail_blue_more_button_bg_color));
        }
        // A non-null ref_comment means this comment answers another one, so the quoted block is
        // shown with that comment's author, text and relative time. Otherwise the block is hidden.
        Comment refComment = bean.getRef_comment();
        if (refComment != null) {
            refLayout.setVisibility(View.VISIBLE);
            username.setText(bean.getNickname());
            createTime.setText(TimeFormatter.formatRelativeDetail(bean.getPublish_time()));
            content.setText(bean.getContent());
            refUsername.setText(refComment.getNickname());
            refContentText.setText(refComment.getContent());
            refPublishTime.setText(TimeFormatter.formatRelativeDetail(refComment.getPublish_time()));
        } else {
            refLayout.setVisibility(View.GONE);
            username.setText(bean.getNickname());
            createTime.setText(TimeFormatter.formatRelativeDetail(bean.getPublish_time()));
            content.setText(bean.getContent());
        }
    }

    /**
     * Listeners are replaced on every bind so they point at the current comment rather than one
     * bound to this holder earlier.
     */
    private void bindListeners(Comment bean) {
        praiseLayout.setOnClickListener(new PraiseCommentClickListener(this, bean));
        replyNow.setOnClickListener(new ReplyCommentClickListener(this, bean));
        avatar.setOnClickListener(new AvatarClickListener(this,bean));
        itemView.setOnClickListener(new CommentItemClickListener(this, bean));
        descriptionUser.setOnClickListener(new NameClickListener(this, bean));
    }

}
