/*
 * Android view for the timeline list, joining an XRecyclerView, an optional SwipeRefreshLayout and
 * a LoadingHelper status view to the presenter. setPresenter builds the adapter and the listeners,
 * which call back into the presenter for refresh and scrollToTop. Presenter calls become adapter
 * updates, status changes, toasts and activity launches. Sharing uses an ArticleShare created on
 * first use and released by detach.
 */
package com.car.plugin.main.social.timeline.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.adapter.TimelineAdapter;
import com.car.plugin.main.user.LoadingHelper;
import com.car.plugin.share.ArticleShare;
import com.car.plugin.util.BitmapLoader;
import com.car.plugin.view.LoadMoreFooter;
import com.car.plugin.view.SpacingItemDecoration;
import com.car.plugin.view.ToastHelper;
import com.cmcm.cmcar.wxapi.LoginActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class TimelineViewImpl extends TimelineView {

    /**
     * Context for toasts, the layout manager, the footer, login and sharing; it also launches
     * activities when no fragment is set.
     */
    private Activity activity;
    private Fragment fragment;

    private XRecyclerView recyclerView;
    /**
     * May be null, and every use is guarded. Without it, the status view is attached to the
     * recycler view, and scrollToTop at the top does nothing.
     */
    @Nullable
    private SwipeRefreshLayout refreshLayout;
    private TimelineAdapter adapter;
    private LoadingHelper statusView;
    private ToastHelper toast;
    private ArticleShare shareHelper;

    public TimelineViewImpl(Activity activity, XRecyclerView recyclerView,
                            @Nullable SwipeRefreshLayout refreshLayout) {
        this.activity = activity;
        this.toast = new ToastHelper(activity);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Must run before any other view call, since the adapter and status view are created here.
     * super.setPresenter comes first because the adapter is built from getPresenter().
     */
    @Override
    public void setPresenter(TimelineBasePresenter presenter) {
        super.setPresenter(presenter);
        initRecyclerView();
        initRefreshLayout();
        initUserStatusView();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override public void detach() {
        super.detach();
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
    }

    /**
     * The app icon bitmap is loaded on every share, while the helper is built once and reused
     * until detach.
     */
    @Override public void shareArticle(Article article) {
        Bitmap bitmap = BitmapLoader.loadBitmap(activity, R.mipmap.cmcar_app_icon);
        if (shareHelper == null) {
            shareHelper = new ArticleShare();
            shareHelper.setShareType(1);
            shareHelper.setContext(activity);
            shareHelper.init();
        }
        String content = shareHelper.getShareTitle(activity, article);
        shareHelper.setData(article.getArticle_id(), content, "", bitmap, "http://dl.example/static/res/fixed/98/app_icon.png", !TextUtils.isEmpty(article.getCover_video_url()));
        shareHelper.showShareDialog();
    }

    private void initRecyclerView() {
        adapter = new TimelineAdapter(getPresenter());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new SpacingItemDecoration(R.dimen.social_item_divider));
        recyclerView.setLoadingListener(new LoadMoreListener(this));
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(activity);
        loadMoreFooter.setStateText(0, R.string.empty);
        loadMoreFooter.setStateText(1, R.string.qa_no_more_answer);
        recyclerView.setFootView(loadMoreFooter);
        recyclerView.addOnScrollListener(new ScrollTrackListener(this));
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_dark,
                                                  android.R.color.holo_orange_dark);
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
    }

    private void initUserStatusView() {
        // The status view is attached to the refresh layout when present, otherwise to the
        // recycler view itself.
        View statusContainer = refreshLayout != null ? refreshLayout : recyclerView;
        statusView = new LoadingHelper(activity, statusContainer,
                                       new LoginRefreshListener(this));
    }

    @Override
    public void hideStatus() {
        statusView.showContent();
    }

    @Override public void showLoading() {
        statusView.showContent();
    }

    @Override
    public void showArticles(List<Article> articles) {
        // Content is shown and the swipe spinner stopped together, so a finished refresh does not
        // leave the indicator spinning.
        statusView.showContent();
        adapter.setArticles(articles);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override public void setRefreshing(boolean isRefreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void showStatus(int status) {
        // The presenter passes 0 for a load error with an empty list, or the no_content string id
        // for an empty first page.
        statusView.showNetworkError(status);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void removeItem(int adapterPosition) {
        adapter.removeArticle(adapterPosition);
    }

    @Override
    public void updateArticleItem(int adapterPosition, Article article, int payload) {
        adapter.updateArticle(article, adapterPosition, payload);
    }

    @Override
    public void promptLogin() {
        LoginActivity.startWithMessageId(activity, R.string.login_skip_desc);
    }

    @Override
    public void showToast(@StringRes int resId) {
        toast.showToast(resId);
    }



    /**
     * The adapter grows first; hasLoadMore then picks which XRecyclerView call follows.
     */
    @Override public void appendArticles(List<Article> articles, boolean hasLoadMore) {
        adapter.appendArticles(articles);
        recyclerView.a();
        if (hasLoadMore) {
            recyclerView.a();
        } else {
            recyclerView.c();
        }
    }

    @Override public void finishLoadMore() {
        recyclerView.b();
    }

    /**
     * A fragment set through setFragment receives the result in its own onActivityResult;
     * otherwise the activity does.
     */
    @Override public void startActivityForResult(Intent launchIntent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(launchIntent, requestCode);
        } else {
            activity.startActivityForResult(launchIntent, requestCode);
        }
    }

    /**
     * At the top (offset 0), with a refresh layout, the spinner shows and the presenter's refresh
     * runs 1500 ms later via DelayedRefreshTask. Anywhere else the list jumps to position 0, so a
     * second call then refreshes.
     */
    public void scrollToTop() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int offset = getScrollOffset();
        if (offset == 0) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new DelayedRefreshTask(this), 1500L);
            }
        } else {
            layoutManager.scrollToPosition(0);
        }
    }


    /**
     * Estimates the scrolled distance as the first visible position times that row's height, minus
     * its top, which assumes rows of equal height. Position 3, height 200 and top -50 give 650;
     * position 0 with top 0 gives 0.
     */
    private int getScrollOffset() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();

        View firstItemView = manager.findViewByPosition(firstItem);
        // An empty list yields no position and a null view, so height and top fall back to 0 and
        // the offset is 0.
        int viewHeight = firstItemView == null ? 0 : firstItemView.getHeight();
        int viewTop = firstItemView == null ? 0 : firstItemView.getTop();
        return viewHeight * firstItem - viewTop;
    }

}
