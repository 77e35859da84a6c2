/*
 * Shows one social article with its comments by wiring a SocialDetailPresenter view to a
 * DetailPresenterImpl over SocialRepositoryImpl. Callers launch it through the static helpers,
 * which pass either an article id or a full Article plus a source byte in the intent. onCreate
 * reads those extras into the presenter and starts loading. Lifecycle callbacks then stop comment
 * loading on pause, record viewing time on stop, detach the view on destroy and let the presenter
 * set a result in finish. The package-private firstScroll and mDetailPresenter fields are shared
 * with SocialDetailScrollListener.
 */
package com.car.plugin.main.social.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;
import com.car.plugin.main.news.view.NestedScrollViewWrapper;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.car.plugin.main.social.detail.presenter.DetailPresenterImpl;
import com.car.plugin.main.social.detail.presenter.SocialDetailPresenter;

public class SocialDetailActivity extends AppCompatActivity {

    /**
     * Despite its name, this is the view side of the pair; it and mDetailPresenter each hold a
     * reference to the other.
     */
    private SocialDetailPresenter detailView;

    private NestedScrollViewWrapper scrollView;
    /**
     * Starts true and is set to false by SocialDetailScrollListener after it reports the first
     * scroll, so the report goes out once per activity instance.
     */
    boolean firstScroll = true;

    DetailPresenter mDetailPresenter;

    /**
     * Starts the page for a result, using RESULT_FIRST_USER as the request code; the caller's
     * onActivityResult receives whatever the presenter sets in finish.
     */
    public static void startForResult(Activity context, String articleId, byte sourceType) {
        Intent intent = new Intent();
        intent.setClass(context, SocialDetailActivity.class);
        intent.putExtra("extra_article_id", articleId);
        intent.putExtra("extra_source", sourceType);
        context.startActivityForResult(intent, context.RESULT_FIRST_USER);
    }

    public static void start(Context context, String articleId, byte sourceType) {
        Intent intent = new Intent();
        intent.setClass(context, SocialDetailActivity.class);
        intent.putExtra("extra_article_id", articleId);
        intent.putExtra("extra_source", sourceType);
        context.startActivity(intent);
    }

    /**
     * Unlike the start helpers, this passes the whole Article as a parcelable and builds on the
     * plugin application context. The caller must launch the returned intent itself.
     */
    public static Intent createIntent(Article article, byte sourceType) {
        Intent intent = new Intent();
        intent.setClass(MainPluginApp.getAppContext(), SocialDetailActivity.class);
        intent.putExtra("extra_article", article);
        intent.putExtra("extra_source", sourceType);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social_detail);
        scrollView = findViewById(R.id.scroll_view);
        // Must run after scroll_view is found but before setupScrollView, because the scroll
        // listener reads mDetailPresenter on the first scroll.
        initPresenter();
        setupScrollView();
    }

    private void initPresenter() {
        // The view is created first so the presenter can receive it in its constructor;
        // setPresenter then closes the loop so the view can call back into the presenter.
        detailView = new SocialDetailPresenter(this);
        mDetailPresenter = new DetailPresenterImpl(this, detailView, SocialRepositoryImpl.getInstance());
        detailView.setPresenter(mDetailPresenter);

        detailView.initPresenters();
        // Any of these extras may be absent: getArticle is null for id-based launches,
        // getArticleId is null for createIntent launches and getSource falls back to -1. The
        // presenter is given all three before the load starts.
        mDetailPresenter.setArticle(getArticle());
        mDetailPresenter.setSource(getSource());
        mDetailPresenter.setArticleId(getArticleId());
        // Loads by the id the presenter now holds, so the load has to come after setArticleId.
        mDetailPresenter.loadArticle(mDetailPresenter.getArticleId());
    }

    private void setupScrollView() {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnScrollChangedListener(new SocialDetailScrollListener(this));
    }

    private Article getArticle() {
        return getIntent().getParcelableExtra("extra_article");
    }

    final byte getSource() {
        // Returns -1 when the launching intent carried no "extra_source" byte.
        return getIntent().getByteExtra("extra_source", (byte) -1);
    }

    private String getArticleId() {
        return getIntent().getStringExtra("extra_article_id");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        detailView.loadMoreComments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops loading comments whenever the page leaves the foreground.
        detailView.stopLoadingComments();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Runs on every stop, so the presenter records viewing time each time the page is hidden
        // and not only when it is closed.
        mDetailPresenter.trackViewDuration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view once the activity is destroyed.
        detailView.detach();
    }

    @Override
    public void finish() {
        // Runs before super.finish, so any result the presenter sets on the activity is in place
        // before it closes.
        mDetailPresenter.finishWithResult(this);
        super.finish();
    }
}
