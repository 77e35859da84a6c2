/*
 * Fills the author header (avatar, name, auth info, relative publish time, circle name) from an
 * article and routes taps on it to the presenter. bindArticle sets the fields from the article
 * passed in, but click handling reads the presenter's current article. Two taps also send a
 * detail-view report with an action code and the article's id, type, source and circle name.
 */
package com.car.plugin.main.social.detail.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.common.TimeFormatter;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.car.plugin.report.StateDetailsReport;
import com.car.plugin.view.CircleImageView;
import com.cmcm.library.image.ImageBuilder;

/**
 * 头部作者信息相关组件
 */

public class ArticleHeaderHolder implements View.OnClickListener {

    private Activity activity;
    private DetailPresenter presenter;

    private CircleImageView avatarView;
    private ImageView vipIcon;
    private TextView nameText;
    private TextView authInfoText;
    private TextView timeText;
    private TextView circlesText;

    public ArticleHeaderHolder(Activity activity, DetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initViews();
    }

    private void initViews() {
        avatarView = (CircleImageView) activity.findViewById(R.id.civ_icon);
        vipIcon = (ImageView) activity.findViewById(R.id.iv_vip);
        nameText = (TextView) activity.findViewById(R.id.tv_username);
        authInfoText = (TextView) activity.findViewById(R.id.tv_auth_info);
        timeText = (TextView) activity.findViewById(R.id.tv_publish_time);
        circlesText = (TextView) activity.findViewById(R.id.tv_circles);
        avatarView.setOnClickListener(this);
        circlesText.setOnClickListener(this);
        authInfoText.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }

    /**
     * The avatar load is wrapped so that an exception from the image loader is only logged and the
     * text fields below are still filled.
     */
    public void bindArticle(Article article) {
        try {
            ImageBuilder.builder().with(activity)
                    .load(article.getAuthor_avatar())
                    .into(avatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameText.setText(article.getAuthor_name());
        // The publish time is shown relative to now through TimeFormatter rather than as a raw
        // timestamp.
        timeText.setText(TimeFormatter.formatRelativeDetail(article.getPublish_time()));
        circlesText.setText(article.getCircle_name());
        // Certification is not read from the article here; the presenter is asked to refresh it
        // instead.
        presenter.updateCertification();
    }

    /**
     * A null or empty string hides the auth line entirely (GONE, so it takes no space); anything
     * else shows it with that text.
     */
    public void setAuthInfo(String authInfo) {
        if (TextUtils.isEmpty(authInfo)) {
            authInfoText.setVisibility(View.GONE);
        } else {
            authInfoText.setVisibility(View.VISIBLE);
            authInfoText.setText(authInfo);
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, passed straight
     * through.
     */
    public void setVipVisibility(int value) {
        vipIcon.setVisibility(value);
    }

    /**
     * Opens the page for the author id, then reports action code 2 using the presenter's current
     * article.
     */
    private void openAuthorProfile() {
        presenter.openCommentPage(presenter.getArticle().getAuthor_id());
        StateDetailsReport stateDetailsReport = new StateDetailsReport();
        stateDetailsReport.reportDetailView((byte) 2, presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(), presenter.getSource(), presenter.getArticle().getCircle_name());
    }

    /**
     * Same report shape as the author case but with action code 3, after asking the presenter to
     * open the circle.
     */
    private void openCircles() {
        presenter.openCircleDetail();
        StateDetailsReport stateDetailsReport = new StateDetailsReport();
        stateDetailsReport.reportDetailView((byte) 3, presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(), presenter.getSource(), presenter.getArticle().getCircle_name());
    }

    @Override
    public void onClick(View v) {
        // Every branch below reads the presenter's article, so taps before an article is loaded
        // are ignored.
        if (presenter.getArticle() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_username:
                openAuthorProfile();
                break;
            // The avatar opens the same page as the name but sends no report. Taps on the auth
            // info text match no case and do nothing.
            case R.id.civ_icon:
                presenter.openCommentPage(presenter.getArticle().getAuthor_id());
                break;
            case R.id.tv_circles:
                openCircles();
                break;
            default:
                break;
        }
    }
}
