/*
 * Base list fragment for profile screens: it builds a ListPresenterImpl for the subclass's type,
 * hosts the RecyclerView with a footer, and implements UserListView so presenter results drive the
 * status helper and footer. Pull-to-refresh calls presenter.refresh, reaching the bottom calls
 * loadMore, and tapping an error footer retries. The footer's tag marks whether it is clickable.
 * When shouldUseCache is true and the user is logged out, loading waits for a login change
 * reported by LoginManager.
 */
package com.car.plugin.main.user.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.session.UserInfoListener;
import com.car.plugin.main.question.data.repository.QuestionRepository;
import com.car.plugin.main.user.ListLoadCallback;
import com.car.plugin.main.user.ListScrollCallback;
import com.car.plugin.main.user.LoadingHelper;
import com.car.plugin.main.user.RefreshLoadController;
import com.car.plugin.main.user.adapter.BaseUserListAdapter;
import com.car.plugin.main.user.adapter.ListAdapter;
import com.car.plugin.main.user.presenter.ListPresenter;
import com.car.plugin.main.user.presenter.ListPresenterImpl;
import com.car.plugin.main.user.presenter.UserListView;
import com.car.plugin.view.LoadingView;

import java.util.List;

/**
 * 个人中心列表基类
 * <p>
 * 支持下拉刷新和滑动到底部自动加载更多
 */
public abstract class BaseRecyclerFragment<T> extends BaseFragment
        implements UserListView, ListScrollCallback, ListLoadCallback {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected ListAdapter adapter;
    /**
     * Row adapter the subclass creates in createAdapter; ListAdapter wraps it and adds header and
     * footer.
     */
    protected BaseUserListAdapter itemList;
    protected LoadingView footerLoading;
    protected TextView footerText;
    protected LoadingHelper statusHelper;

    protected BaseRequest request;
    private RefreshLoadController scrollLoader;

    /**
     * Built in onCreateView; FooterClickListener in this package calls loadMore on it.
     */
    protected ListPresenterImpl<T> presenter;
    /**
     * Non-null only while registered with LoginManager for login changes.
     */
    private UserInfoListener contentListener;
    /**
     * Inflated once by updateFooter and kept across later calls.
     */
    protected View footerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    protected void initPresenter() {
        int type = getPresenterType();
        // Types up to 7 read from CarRepository, higher ones from QuestionRepository; fetchData
        // casts the source the same way, so type 8 must get QuestionRepository.
        if (type <= 7) {
            presenter = new ListPresenterImpl<>(CarRepository.getInstance(), this);
        } else {
            presenter = new ListPresenterImpl<>(QuestionRepository.getInstance(), this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The presenter comes first: createAdapter may build itemList over getItems, which reads
        // the presenter's data, and setType must happen before any fetch.
        initPresenter();
        presenter.setType(getPresenterType());
        createAdapter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract int getPresenterType();

    /**
     * Creates itemList over getItems(); runs in onCreateView, before initViews uses it.
     */
    protected abstract void createAdapter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViews() {
        // Runs before anything else so the request is filled before refreshData triggers the first
        // fetch through getRequest.
        initRequest();
        itemList.setItemClickListener(new ItemClickListener(this));
        refreshLayout = findView(R.id.ptr_layout);
        recyclerView = findView(R.id.recycler_view);

        adapter = new ListAdapter(itemList);
        // The footer must exist before any load starts, because the presenter's callbacks reach
        // showError, showComplete and hideFooter, which use footerView directly.
        updateFooter();
        if (getHeaderView() != null) {
            adapter.addHeader(getHeaderView());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }

        // 设置下拉刷新和滑动到底部自动加载更多
        scrollLoader = new RefreshLoadController(refreshLayout, recyclerView, this);
        scrollLoader.setScrollCallback(this);

        statusHelper = new LoadingHelper(activity, refreshLayout, new ReloadListener(this));

        // With the default shouldUseCache of false, or when logged in, loading starts at once.
        // Otherwise loadFirstPage runs and the list waits for a login change before fetching.
        if (!shouldUseCache()) {
            statusHelper.showLoading();
            refreshData();
        } else if (LoginManager.getInstance().isLoggedIn()) {
            statusHelper.showLoading();
            refreshData();
        } else {
            loadFirstPage();
            registerContentListener();
        }
    }

    /**
     * 请求参数的时候，这里把参数的内容设置完成。
     */
    public abstract void initRequest();

    protected List<T> getItems() {
        // The same list instance the presenter appends to, not a copy.
        return presenter.getData();
    }

    protected void onItemClicked(T item) {
        // Override this
    }

    protected void onItemClickedAt(T item, int pos) {
        // Override this
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (visible) {
            loadFirstPage();
        } else {
            statusHelper.showDefaultError();
        }
    }

    @Override
    public void showLoading() {
        // Called by onDataLoaded on every response, so it swaps the loading screen for content.
        statusHelper.showContent();
    }

    @Override
    public void setLoadMoreVisible(boolean visible) {
        // Whatever visible is, this only stops the pull-to-refresh spinner.
        scrollLoader.setRefreshing(false);
    }

    /**
     * Whether the list waits for login before loading when the user is logged out.
     */
    public boolean shouldUseCache() {
        return false;
    }

    /**
     * 登录状态变化时触发
     */
    public void reloadContent() {
        // Called after a login change; shows the full-screen loading state before refreshing.
        statusHelper.showLoading();
        presenter.refresh();
    }
    public void refreshData() {
        presenter.refresh();
    }
    public void loadFirstPage() {
        // Override this method
    }

    @Override
    public void notifyDataChanged() {
        itemList.notifyDataSetChanged();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dy, int dy1) {

    }

    @Override
    public void onRefreshRequested() {
        showFooterLoading();
        presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // The footer spinner is skipped once the list has ended; loadMore also returns at once in
        // that case.
        if (!presenter.isEnded()) {
            showFooterLoading();
        }
        presenter.loadMore();
    }

    /********************************* List item config *********************************/
    protected View getHeaderView() {
        return null;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public void updateFooter() {
        // Adds the footer only when the adapter has none, so repeated calls do not stack footers.
        if (adapter.getFooterCount() <= 0) {
            if (footerView == null) {
                footerView = View.inflate(activity, R.layout.footer_layout, null);
                footerText = (TextView) footerView.findViewById(R.id.tv_footer);
                footerLoading = (LoadingView) footerView.findViewById(R.id.ll_loading);
                footerView.setOnClickListener(new FooterClickListener(this));
            }
            adapter.addFooter(footerView);
        }
    }

    @Override
    public void hideFooter() {
        footerLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        footerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        footerLoading.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        // Chooses between the loading error and the network error text by current connectivity.
        footerText.setText(LoadingHelper.isNetworkAvailable(activity.getApplicationContext()) ?
                R.string.loading_error : R.string.news_net_error);
        footerView.setTag(new Object());  // Tag not null means click able
    }

    public void showFooterLoading() {
        footerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        footerLoading.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.GONE);
        footerView.setTag(null);
    }

    @Override
    public void showComplete() {
        footerView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        footerLoading.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(R.string.loading_data_complete);
        footerView.setTag(null);  // Tag null means click disable
    }

    /*********************************** Trivial ************************************/
    @Override
    public void setPresenter(ListPresenter presenter) {

    }

    protected void registerContentListener() {
        if (contentListener == null) {
            contentListener = new ContentChangeListener(this);
        }
        // Adds the listener on every call; unregisterContentListener removes it and clears the
        // field so the next register makes a fresh one.
        LoginManager.getInstance().addListener(contentListener);
    }

    protected void unregisterContentListener() {
        if (contentListener != null) {
            LoginManager.getInstance().removeListener(contentListener);
            contentListener = null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <Q extends View> Q findView(int viewId) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (Q) getView().findViewById(viewId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from LoginManager so a login change cannot reach a fragment whose views are
        // gone.
        if (contentListener != null) {
            LoginManager.getInstance().removeListener(contentListener);
            contentListener = null;
        }
    }
}
