/*
 * Looks up the detail page's views in the given activity and fills them from an Article: author
 * name, title, avatar, relative publish time and cover image, plus the web-view body when
 * bindWithContent is used. The constructor runs initViews, so every referenced view id must
 * already be in the activity's layout. The scroll, back and avatar listeners wired there call back
 * into this object. ScrollListener feeds each scroll change to updateToolbarAlpha and
 * updateMaxScroll. The cover loads through ZoomImageTarget, which hands mainPicView to the scroll
 * view once the image is ready.
 */
package com.car.plugin.main.social.detail.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.common.FragmentUtils;
import com.car.plugin.common.TimeFormatter;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.view.NewsDetailWebView;
import com.car.plugin.main.news.detail.view.PullScaleImageHeaderScrollView;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.view.CircleImageView;
import com.car.plugin.view.RatioImageView;
import com.cmcm.library.image.ImageBuilder;

class ArticleDetailHeader {
    /**
     * Package-visible because ZoomImageTarget reads it when the cover finishes loading.
     */
    PullScaleImageHeaderScrollView contentScrollView = null;
    private Toolbar toolbar = null;
    private TextView backButton = null;
    /**
     * Read by BackClickListener to finish the screen.
     */
    Activity activity = null;
    // 文章内容
    private NewsDetailWebView webView;
    RatioImageView mainPicView;

    private TextView titleView;
    private TextView authorNameView;
    private CircleImageView avatarView;
    private TextView publishTimeView;
    /**
     * Scroll distance over which the toolbar fades in. 0 means unset, and updateToolbarAlpha
     * replaces it with 480 on first use.
     */
    private int scrollRange = 0;
    /**
     * Largest scroll offset passed to updateMaxScroll so far; it is only ever raised.
     */
    private int maxScroll;

    ArticleDetailHeader(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public void bind(Article article) {
        bindHeader(article);
    }

    void bindWithContent(Article article) {
        // Skips binding once the activity is destroyed, so neither the web view nor the header is
        // touched after teardown.
        if (!FragmentUtils.isActivityDestroyed(activity)) {
            webView.showArticle(article.getContent(), article.getArticle_id());
            bindHeader(article);
        }
    }

    private void initViews() {
        webView = activity.findViewById(R.id.detailWebView);
        mainPicView = activity.findViewById(R.id.main_pic);

        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        contentScrollView = activity.findViewById(R.id.content_layout);
        contentScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentScrollView.setOnScrollChangedListener(new ScrollListener(this));

        backButton = activity.findViewById(R.id.tv_back);
        backButton.setOnClickListener(new BackClickListener(this));

        titleView = activity.findViewById(R.id.detail_title);
        publishTimeView = activity.findViewById(R.id.publish_time);
        avatarView = activity.findViewById(R.id.author_avatar);
        authorNameView = activity.findViewById(R.id.author_name);
        avatarView.setOnClickListener(new AvatarClickListener(this));
    }

    /**
     * Each field is written only when the article's value is non-empty (non-null for the time), so
     * a sparse article leaves earlier text and images in place.
     */
    private void bindHeader(Article article) {
        if (!TextUtils.isEmpty(article.getAuthor_name())) {
            authorNameView.setText(article.getAuthor_name());
        }
        if (!TextUtils.isEmpty(article.getTitle())) {
            String title = article.getTitle();
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(article.getAuthor_avatar())) {
            ImageBuilder.builder().with(activity)
                    .load(article.getAuthor_avatar())
                    .into(avatarView);
        }
        if (article.getPublish_time() != null) {
            publishTimeView.setText(TimeFormatter.formatRelativeTime(article.getPublish_time()));
        }
        if (!TextUtils.isEmpty(article.getCover_url())) {
            loadCover(article.getCover_url());
            // The scroll view is marked as a non-video view only when a cover exists.
            contentScrollView.setIsVideoView(false);
        }
        // Recomputes the toolbar look for the current offset, so a rebind while scrolled down
        // keeps the toolbar matching the position.
        updateToolbarAlpha(contentScrollView.getScrollY());
    }

    private void loadCover(String coverUrl) {
        Glide.with(activity)
                .load(coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new ZoomImageTarget(this, mainPicView));

        // Made visible right away, before Glide delivers the image.
        mainPicView.setVisibility(View.VISIBLE);
    }

    void updateToolbarAlpha(int scrollY) {
        if (scrollRange == 0) {
            scrollRange = 480;
        }

        // The offset is clamped to the range. With scrollY 240 and a range of 480 this gives 0.5,
        // so the alpha is 127. With scrollY 600 it clamps to 1.0, so the alpha is 255.
        float alphaPercentage = 1.0f * Math.min(scrollY, scrollRange) / scrollRange;
        toolbar.getBackground().setAlpha((int) (alphaPercentage * 255));

        // Set text color from white(255, 255, 255) to dark grey(39, 39, 39)
        int color = (int) (255.0f - 216.0f * alphaPercentage);
        backButton.setTextColor(Color.rgb(color, color, color));
        // The back icon glyph is set again on every update, along with the colour.
        backButton.setText(R.string.icon_font_back);
    }

    void updateMaxScroll(int scrollY) {
        maxScroll = Math.max(scrollY, maxScroll);
    }
}
