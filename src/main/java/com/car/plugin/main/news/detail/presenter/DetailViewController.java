/*
 * Binds an article's header to the detail activity's views: title, author, relative publish time,
 * and either a cover image or an inline video player, plus the web content and praise grid on
 * refresh. The constructor looks up every view from the activity, so the activity's layout must
 * already be set. setPresenter must be called before avatar clicks or getPlayState use the
 * presenter. Scroll events arrive through DetailScrollListener to fade the toolbar and track the
 * deepest offset, while full-screen video flips orientation through VideoFullScreenListener and
 * DetailHandler.
 */
package com.car.plugin.main.news.detail.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.common.FragmentUtils;
import com.car.plugin.common.TimeFormatter;
import com.car.plugin.data.bean.Article;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.praise.DetailPraiseLayout;
import com.car.plugin.main.news.detail.view.NewsDetailWebView;
import com.car.plugin.main.news.detail.view.PullScaleImageHeaderScrollView;
import com.car.plugin.view.CircleImageView;
import com.car.plugin.view.RatioImageView;
import com.car.plugin.view.VideoPlayerView;
import com.cmcm.library.image.ImageBuilder;
import com.cmcm.library.network.NetworkUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class DetailViewController {
    PullScaleImageHeaderScrollView scrollView = null;
    RatioImageView coverImage;
    private VideoPlayerView videoPlayer;
    private TextView title;
    private TextView publishTime;
    private CircleImageView authorAvatar;
    private TextView authorName;
    private Toolbar toolbar = null;
    private TextView backButton = null;
    Activity activity = null;
    private NewsDetailWebView webView;
    com.car.plugin.main.news.detail.DetailPresenter presenter;
    private Article article;
    private DetailPraiseLayout praiseLayout = null;
    /**
     * This stays empty until an article with an author id is bound, and a later article without
     * one keeps the previous id.
     */
    String authorId = "";
    private FrameLayout videoContainer = null;
    private View commentView = null;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds this
     * controller.
     */
    Handler handler = new DetailHandler(this);
    /**
     * The largest vertical offset seen so far; it only grows.
     */
    private int maxScroll;
    /**
     * Zero means not yet set; updateToolbarAlpha sets 480 px on first use.
     */
    private int scrollThreshold = 0;

    public DetailViewController(Activity activity) {
        this.activity = activity;
        initViews();
    }

    /**
     * praiseLayout is already set at this point, because the constructor runs initViews first.
     */
    public void setPresenter(com.car.plugin.main.news.detail.DetailPresenter presenter) {
        this.presenter = presenter;
        praiseLayout.setPresenter(presenter);
    }

    public void setArticle(Article article) {
        this.article = article;
        bindArticle(article);
    }

    /**
     * Unlike setArticle, this also loads the web content and rebinds the praise grid, and it does
     * nothing once the activity is destroyed.
     */
    public void refresh(Article article) {
        if (FragmentUtils.isActivityDestroyed(activity)) {
            return;
        }
        this.article = article;
        webView.showArticle(article.getArticle_id(), article.getContent());
        praiseLayout.bind(article);
        bindArticle(article);
    }

    public void updatePraise(Article article) {
        praiseLayout.bind(article);
    }

    private void initViews() {
        webView = (NewsDetailWebView) activity.findViewById(R.id.detailWebView);
        coverImage = (RatioImageView) activity.findViewById(R.id.main_pic);
        videoPlayer = (VideoPlayerView) activity.findViewById(R.id.video_player);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        scrollView = (PullScaleImageHeaderScrollView) activity.findViewById(R.id.content_layout);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnScrollChangedListener(new DetailScrollListener(this));

        backButton = (TextView) activity.findViewById(R.id.tv_back);
        backButton.setOnClickListener(new DetailBackListener(this));
        praiseLayout = (DetailPraiseLayout) activity.findViewById(R.id.layout_praise_grid);
        title = (TextView) activity.findViewById(R.id.detail_title);
        publishTime = (TextView) activity.findViewById(R.id.publish_time);
        authorAvatar = (CircleImageView) activity.findViewById(R.id.author_avatar);
        authorName = (TextView) activity.findViewById(R.id.author_name);
        authorAvatar.setOnClickListener(new AuthorClickListener(this));
        commentView = activity.findViewById(R.id.rl_comment_view);
        videoContainer = (FrameLayout) activity.findViewById(R.id.video_container);

        videoPlayer.setFullScreenListener(new VideoFullScreenListener(this));
    }

    /**
     * Each view is written only when its value is present, so a missing value leaves whatever an
     * earlier bind showed.
     */
    private void bindArticle(Article article) {
        if (!TextUtils.isEmpty(article.getAuthor_id())) {
            this.authorId = article.getAuthor_id();
        }
        if (!TextUtils.isEmpty(article.getAuthor_name())) {
            authorName.setText(article.getAuthor_name());
        }
        if (!TextUtils.isEmpty(article.getTitle())) {
            String text = article.getTitle();
            title.setText(text);
        }
        if (!TextUtils.isEmpty(article.getAuthor_avatar())) {
            ImageBuilder.builder().with(activity).load(article.getAuthor_avatar()).into(authorAvatar);
        }
        if (article.getPublish_time() != null) {
            publishTime.setText(TimeFormatter.formatRelativeTime(article.getPublish_time()));
        }
        if (!TextUtils.isEmpty(article.getCover_url())) {
            loadCover(article.getCover_url());
            scrollView.setIsVideoView(false);
        }
        // When an article has both a cover and a video on API 16 or later, the cover loads first,
        // then loadVideo hides it and marks the scroll view as a video view, so the video wins.
        if (!TextUtils.isEmpty(article.getCover_video_url()) && Build.VERSION.SDK_INT >= 16) {
            loadVideo(article.getCover_video_url());
            scrollView.setIsVideoView(true);
        }

        // Re-applies the toolbar fade for the current offset after the header content has changed.
        updateToolbarAlpha(scrollView.getScrollY());
    }

    private void loadCover(String url) {
        // SOURCE caches the original download. The ZoomImageTarget registers the cover for zooming
        // once the image is set.
        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new ZoomImageTarget(this, coverImage));
        coverImage.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
    }

    private void loadVideo(String url) {
        coverImage.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.a(url, 0, new Object[0]);
        // The thumbnail URL comes from the article field rather than the argument, so the field
        // must be assigned before bindArticle runs, as setArticle and refresh both do.
        ImageBuilder.builder().with(activity).load(article.getCover_url())
                .into(videoPlayer.P);

        // Start playing automatically only on Wi-Fi
        if (NetworkUtil.IsWifiNetworkAvailable(coverImage.getContext())) {
            videoPlayer.y();
        }
    }

    public boolean isVideoPlaying() {
        return JCVideoPlayer.o();
    }

    final void setPortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    final void setLandscape() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // Fades in the toolbar background and darkens the back icon while scrolling
    void updateToolbarAlpha(int scrollY) {
        if (scrollThreshold == 0) {
            scrollThreshold = 480;
        }
        // For example, scrollY 240 gives ratio 0.5, background alpha 127 and grey 147; at 480 or
        // more, alpha is 255 and grey is 39.
        float ratio = ((float) Math.min(scrollY, scrollThreshold)) / scrollThreshold;
        Drawable drawable = toolbar.getBackground();
        drawable.setAlpha((int) (ratio * 255f));
        int color = (int) (255 - ratio * 216f);
        backButton.setTextColor(Color.rgb(color, color, color));
        backButton.setText(R.string.icon_font_back);
    }

    void updateMaxScroll(int scrollY) {
        maxScroll = Math.max(scrollY, maxScroll);
    }

    public boolean isContentFitting() {
        // Measured heights are zero before a layout pass. For example, content of 3000 px with a
        // 1200 px viewport and maxScroll 1800 gives 3000 <= 3000, which is true.
        int contentHeight = coverImage.getMeasuredHeight() + videoPlayer.getMeasuredHeight()
                + title.getMeasuredHeight() + webView.getMeasuredHeight();
        int maxHeight = maxScroll + scrollView.getMeasuredHeight();
        return contentHeight <= maxHeight;
    }

    public void scrollToComment() {
        // These are measured heights, so this only lands correctly after the views have been laid
        // out.
        int height = coverImage.getMeasuredHeight() + videoPlayer.getMeasuredHeight()
                + title.getMeasuredHeight()
                + webView.getMeasuredHeight() + praiseLayout.getMeasuredHeight();
        // Target is the summed height of the cover, video player, title, web content and praise
        // grid, so the view lands just below the praise grid.
        scrollView.scrollTo(0, height);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public byte getPlayState() {
        if (videoPlayer == null) {
            return (byte) 4;
        }
        // With a player present, the presenter maps the player's state to the returned byte.
        return presenter.mapSceneType(videoPlayer.getState());
    }

    public int getDuration() {
        return videoPlayer == null ? 0 : videoPlayer.getDuration();
    }

    public void release() {
        JCVideoPlayer.t();
        // After this, the back button does nothing, because DetailBackListener skips a null
        // activity.
        activity = null;
    }

    public DetailPraiseLayout getPraiseLayout() {
        return praiseLayout;
    }

}
