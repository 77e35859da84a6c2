/*
 * Fills the bottom row of an article: publish time, circle name, comment count, and like count
 * with its icon. It also routes taps on those areas to the presenter. bind redraws every part,
 * while bindWithPayloads lets a caller refresh only the like part or the comment part by passing
 * payload codes. This object is the single listener for all three clickable views and tells them
 * apart by reference. The circle name can be turned off per instance with setCircleNameEnabled,
 * which takes effect at the next bind.
 */
package com.car.plugin.main.social.timeline.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.common.TimeFormatter;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

import java.util.List;

/**
 * item底部行
 */
public class FooterItem extends BaseArticleBinder implements View.OnClickListener {

    private TextView  publishTime;
    private TextView  groupName;
    private View      commentLayout;
    private View      praiseLayout;
    private ImageView praiseIcon;
    private TextView  commentCount;
    private TextView  praiseCount;
    /**
     * Defaults to showing the circle name; when false, bindCircleName hides it even if the article
     * has one.
     */
    private boolean   circleNameEnabled = true;

    public FooterItem(TimelineActions presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_article_item_footer;
    }

    @Override
    protected void initView(View convertView) {
        publishTime = (TextView) convertView.findViewById(R.id.publish_time);
        groupName = (TextView) convertView.findViewById(R.id.group_name);
        commentLayout = convertView.findViewById(R.id.comment_layout);
        praiseLayout = convertView.findViewById(R.id.praise_layout);
        praiseIcon = (ImageView) convertView.findViewById(R.id.ic_praise);
        commentCount = (TextView) convertView.findViewById(R.id.comment_count);
        praiseCount = (TextView) convertView.findViewById(R.id.praise_count);

        praiseLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        // All three views share this object as listener; onClick compares the clicked view by
        // reference to pick the action.
        groupName.setOnClickListener(this);
    }

    @Override
    public void bind(Article article) {
        super.bind(article);
        // bindPraise and bindCommentCount read the article field rather than the parameter, unlike
        // the two calls after them.
        bindPraise();
        bindCommentCount();
        bindPublishTime(article);
        bindCircleName(article);
    }

    private void bindPublishTime(Article article) {
        publishTime.setText(TimeFormatter.formatRelativeDetail(article.getPublish_time()));
    }

    private void bindCircleName(Article article) {

        // Needs both a non-empty name and the enabled flag. A null name counts as empty, so the
        // view is hidden.
        if (!TextUtils.isEmpty(article.getCircle_name()) && circleNameEnabled) {
            groupName.setVisibility(View.VISIBLE);
            groupName.setText(" " + article.getCircle_name());
        } else {
            groupName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Compares against the views found in initView; a click from any other view does nothing.
        if (view == praiseLayout) {
            getPresenter().likeArticle(this.article);
        } else if (view == commentLayout) {
            getPresenter().openArticleDetail(article, view.getContext());
        } else if (view == groupName) {
            getPresenter().openCircle(article, view.getContext());
        }
    }

    @Override
    public void bindWithPayloads(Article article, List<Integer> payloads) {
        super.bindWithPayloads(article, payloads);
        // Payloads are applied in list order. A duplicate just redraws the same part again, and an
        // empty list leaves the row as the base call left it.
        for (Integer payload : payloads) {
            refreshPayload(payload);
        }
    }

    private void refreshPayload(int payload) {
        // Payload 1 redraws the like count and icon, and 2 redraws the comment count; any other
        // value is ignored. For example, payloads [2, 7] only update the comment count.
        if (payload == 1) {
            bindPraise();
        } else if (payload == 2) {
            bindCommentCount();
        }
    }

    private void bindCommentCount() {
        commentCount.setText(String.valueOf(article.getNum_comment()));
    }

    private void bindPraise() {
        praiseCount.setText(String.valueOf(article.getNum_like()));
        // The count's selected state and the icon below both follow isLike.
        praiseCount.setSelected(article.isLike());

        if (article.isLike()) {
            praiseIcon.setImageResource(R.drawable.timeline_item_praise);
        } else {
            praiseIcon.setImageResource(R.drawable.timeline_item_unpraise);
        }
    }

    /**
     * Only stored here; the row changes at the next bind, not immediately.
     */
    public void setCircleNameEnabled(boolean circleNameEnabled) {
        this.circleNameEnabled = circleNameEnabled;
    }
}
