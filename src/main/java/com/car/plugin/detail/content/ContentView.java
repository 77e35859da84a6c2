/*
 * Binds an article's header, cover media, web body and praise grid onto views already inflated in
 * the host Activity, and fades the toolbar in as the content scrolls. The constructor looks up
 * every view by id from the Activity, so the Activity's layout must be set before a ContentView is
 * built. setPresenter must run before the author avatar is tapped, because that click goes to the
 * presenter. setData refreshes only the header and cover, while showArticle also loads the web
 * body and praise grid. Both the scroll listener and each header refresh run updateToolBarStyle,
 * so the toolbar alpha and back-key colour track the current scroll offset.
 */
package com.car.plugin.detail.content;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.data.bean.Article;
import com.car.plugin.detail.DetailContract;
import com.car.plugin.detail.praise.DetailPraiseLayout;
import com.car.plugin.detail.view.NewsDetailWebView;
import com.car.plugin.detail.view.SimpleExoVideoPlayerView;
import com.car.plugin.main.R;
import com.car.plugin.main.view.CircleImageView;
import com.car.plugin.main.view.NestedScrollViewWrapper;
import com.car.plugin.util.TimeUtil;
import com.cmcm.library.image.ImageBuilder;

public class ContentView {

    /**
     * Shown in place of the cover image when the article has a cover video; onDestroy releases it
     * and sets it to null.
     */
    private SimpleExoVideoPlayerView mVideoPlayer = null;

    private ImageView mImageView;

    private NestedScrollViewWrapper mContentLayout = null;

    private Toolbar mToolbar = null;

    private TextView mBackKeyView = null;

    /**
     * Every view is looked up from this Activity; it is cleared after the back key finishes it.
     */
    private Activity mActivity = null;

    private NewsDetailWebView mDetailWebView;

    private DetailPraiseLayout mPraiseLayout = null;

    private DetailContract.Presenter mPresenter;

    private TextView mTitleTextView;
    private TextView mPublishTimeTextView;
    private CircleImageView mAuthorImageView;
    private TextView mAuthorTextView;

    /**
     * Sent to the presenter when the avatar is tapped; it keeps the previous article's id when a
     * new article has an empty one, and stays empty if no bind has set it.
     */
    private String mAuthorId = "";


    public void setPresenter(DetailContract.Presenter presenter) {
        mPresenter = presenter;
        // Needs mPraiseLayout to be found already, which the constructor guarantees by calling
        // initView.
        mPraiseLayout.setPresenter(presenter);
    }

    public void setData(Article article) {
        // Leaves the web body and praise grid untouched; only the header fields and cover media
        // change.
        showArticleBaseContent(article);
    }

    public void showArticle(Article article) {
        mDetailWebView.showArticle(article);
        mPraiseLayout.bindArticle(article);
        showArticleBaseContent(article);
    }

    /**
     * Rebinds only the praise grid, so the new like state shows without reloading the web body or
     * header.
     */
    public void praiseArticleSuccess(Article article) {
        mPraiseLayout.bindArticle(article);
    }

    public ContentView(Activity activity) {
        mActivity = activity;
        initView();
    }

    private void initView() {
        mDetailWebView = (NewsDetailWebView) mActivity.findViewById(R.id.detailWebView);
        mImageView = (ImageView) mActivity.findViewById(R.id.main_pic);
        mVideoPlayer = (SimpleExoVideoPlayerView) mActivity.findViewById(R.id.exo_video_player);
        mToolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);
        mContentLayout = (NestedScrollViewWrapper) mActivity.findViewById(R.id.content_layout);
        // Each scroll change re-runs the toolbar fade with the new vertical offset t; the
        // horizontal offset l is ignored.
        mContentLayout.setOnScrollChangedListener(new NestedScrollViewWrapper.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t) {
                updateToolBarStyle(t);
            }
        });
        mBackKeyView = (TextView) mActivity.findViewById(R.id.back);
        mBackKeyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because mActivity is cleared after the first tap, later taps do nothing instead
                // of finishing the Activity twice.
                if (mActivity!=null) {
                    mActivity.finish();
                    mActivity = null;
                }
            }
        });

        mPraiseLayout = (DetailPraiseLayout) mActivity.findViewById(R.id.layout_praise_grid);

        //title bar
        mTitleTextView = (TextView) mActivity.findViewById(R.id.detail_title);
        mPublishTimeTextView = (TextView) mActivity.findViewById(R.id.publish_time);
        mAuthorImageView = (CircleImageView) mActivity.findViewById(R.id.author_avatar);
        mAuthorTextView = (TextView) mActivity.findViewById(R.id.author_name);

        mAuthorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever author id the last bind stored, which may still be the empty
                // string.
                mPresenter.goUserDetail(mAuthorId);
            }
        });
    }

    private void showArticleBaseContent(Article article) {
        // Each field is written only when the article supplies it, so an empty value leaves
        // whatever a previous bind put on screen.
        if (!TextUtils.isEmpty(article.getAuthor_id())) {
            mAuthorId = article.getAuthor_id();
        }
        if (!TextUtils.isEmpty(article.getAuthor_name())) {
            mAuthorTextView.setText(article.getAuthor_name());
        }

        if (!TextUtils.isEmpty(article.getTitle())) {
            String mArticleTitle = article.getTitle();
            mTitleTextView.setText(mArticleTitle);
        }

        if (!TextUtils.isEmpty(article.getAuthor_avatar())) {
            ImageBuilder.builder()
                    .with(mActivity)
                    .load(article.getAuthor_avatar())
                    .into(mAuthorImageView);
        }

        if (article.getPublish_time() != null) {
            mPublishTimeTextView.setText(TimeUtil.getPrettyTime(article.getPublish_time()));
        }

        if (!TextUtils.isEmpty(article.getCover_url())) {
            showCoverImage(article.getCover_url());
        }

        // When both a cover URL and a video URL are present, showCoverImage runs first and
        // showVideo then hides the image, so the video wins.
        if (!TextUtils.isEmpty(article.getCover_video_url())) {
            showVideo(article.getCover_video_url());
        }
        // Reapplies the toolbar style for the current offset, because a rebind can happen while
        // the content is already scrolled.
        updateToolBarStyle(mContentLayout.getScrollY());
    }

    private void showCoverImage(String imgUrl) {
        // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache rather than
        // a resized copy.
        Glide.with(mActivity).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
        mImageView.setVisibility(View.VISIBLE);
        mVideoPlayer.setVisibility(View.GONE);
    }

    private void showVideo(String videoUrl) {
        mImageView.setVisibility(View.GONE);
        mVideoPlayer.setVisibility(View.VISIBLE);
        // The player is prepared before the video resource is handed to it.
        mVideoPlayer.preparePlayer();
        mVideoPlayer.prepareVideoResource(Uri.parse(videoUrl));
    }

    /**
     * Scroll distance over which the toolbar goes from transparent to opaque; 0 means not yet set,
     * and the first update fills in 480.
     */
    private int mTitleShowScrollDistinct = 0;

    private void updateToolBarStyle(int scrollY) {
        //scroll distance for the full toolbar transition, max=480
        if (mTitleShowScrollDistinct == 0) {
            mTitleShowScrollDistinct = 480;
        }

        // Scroll is clamped to the distance, so the ratio stops at 1.0: scrollY 240 gives 0.5, and
        // scrollY 960 gives 1.0.
        float desRatio = (float) Math.min(scrollY, mTitleShowScrollDistinct)/(float) mTitleShowScrollDistinct;
        Drawable drawable = mToolbar.getBackground();
        // The toolbar background alpha runs from 0 to 255; a ratio of 0.5 gives (int) 127.5, which
        // is 127.
        drawable.setAlpha((int) (255 * desRatio));
        // The back-key grey fades from 255 at the top to 39 at full distance; a ratio of 0.5 gives
        // (int)(255 - 216 * 0.5), which is 147.
        int desColorNumber = (int) (255 - (255 - 39) * desRatio);

        mBackKeyView.setTextColor(Color.rgb(desColorNumber, desColorNumber, desColorNumber));
        // The back icon glyph is set again on every update, alongside the colour.
        mBackKeyView.setText(R.string.icon_font_back);

    }

    /**
     * scroll down past the cover, title, web content and praise layout
     */
    public void scrollTo() {
        // The target is the sum of measured heights, so this needs a completed layout pass; before
        // measuring, every height is 0 and the content scrolls to the top.
        int scrollY = 0;
        scrollY += mImageView.getMeasuredHeight();
        scrollY += mTitleTextView.getMeasuredHeight();
        scrollY += mDetailWebView.getMeasuredHeight();
        scrollY += mPraiseLayout.getMeasuredHeight();
        mContentLayout.scrollTo(0, scrollY);
    }

    public void onResume() {

    }

    public void onPause() {
        if (mVideoPlayer != null) {
            // The null check covers calls made after onDestroy has released the player.
            mVideoPlayer.pausePlayer();
        }
    }

    public void onDestroy() {
        if (mVideoPlayer != null) {
            // The field is nulled after release so that later onPause or onDestroy calls skip the
            // player.
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }
}
