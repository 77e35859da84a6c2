/*
 * Base fragment for paged lists: it creates a ListPresenter over the news repository, shows its
 * list through a subclass adapter wrapped with a loading footer, and reacts to presenter callbacks
 * by switching between loading, content, retry and footer states. Loading starts in initView,
 * either at once or, when the subclass requires login and the user is signed out, after a
 * login-success broadcast arrives. Pull-to-refresh reloads the first page, while scrolling or
 * tapping the error footer loads more. Subclasses supply the load type, adapter, request, login
 * rule, empty view and optional item decoration.
 */
package com.car.plugin.user.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.user.CustomSwipeRefreshLayout;
import com.car.plugin.user.LoadingHelper;
import com.car.plugin.user.SwipeToRefreshHelper;
import com.car.plugin.user.adapter.BaseListAdapter;
import com.car.plugin.user.adapter.HeaderAndFooterWrapper;
import com.car.plugin.user.mvp.ListContract;
import com.car.plugin.user.mvp.ListPresenter;

public abstract class RecyclerFragment<T> extends BaseFragment implements SwipeToRefreshHelper.RefreshListener, ListContract.View {
    protected Activity mActivity;
    protected CustomSwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecycleView;
    private SwipeToRefreshHelper mRefreshHelper;
    protected LoadingHelper mLoadingHelper;
    protected BaseListAdapter mAdapter;
    protected ListPresenter<T> mPresenter;
    private HeaderAndFooterWrapper mWrapperAdapter;
    private TextView mFooterTv;
    private View mFooterView;
    protected BaseRequest mRequest;
    protected BroadcastReceiver mBroadcastReceiver;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getResId() {
        // The presenter is created here rather than in setPresenter, so getLoadType must already
        // work when the layout id is requested, and initAdapter later relies on mPresenter
        // existing.
        mPresenter = new ListPresenter<>(NewsRepository.getInstance(), this);
        mPresenter.setType(getLoadType());
        return R.layout.fragment_recycler;
    }

    protected abstract int getLoadType();

    @Override
    protected void initView() {
        // Runs first so mAdapter exists before it is wrapped.
        initAdapter();

        mRefreshLayout = findView(R.id.ptr_layout);

        mRecycleView = findView(R.id.recycler_view);

        mWrapperAdapter = new HeaderAndFooterWrapper(mAdapter);

        // Needs mWrapperAdapter from the previous step.
        addLoadingFooterView();

        mRecycleView.setAdapter(mWrapperAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // getItemDecoration is called twice, and the instance added is the one from the second
        // call.
        if (getItemDecoration() != null)
            mRecycleView.addItemDecoration(getItemDecoration());
        mRefreshHelper = new SwipeToRefreshHelper(mRefreshLayout, mRecycleView, this);

        // Retry from the loading helper reloads the first page.
        mLoadingHelper = new LoadingHelper(mActivity.getApplicationContext(), mRefreshLayout, new LoadingHelper.OnClickRetryListener() {
            @Override
            public void onClickRetry() {
                mPresenter.loadFirstPageData();
            }
        });

        if (!needCheckLogin()) {
            mLoadingHelper.showLoadingView();
            mPresenter.loadFirstPageData();
        } else {
            if (UserBasicInfo.getInstance().isLogin()) {
                mLoadingHelper.showLoadingView();
                mPresenter.loadFirstPageData();
            } else {
                // Signed-out users see the subclass's default view, and loading waits for the
                // login broadcast.
                showDefaultErrorView();

                registerLoginReceiver();
            }
        }
    }

    public void registerLoginReceiver() {
        // Registers at most one receiver; each login-success broadcast shows the loading view and
        // reloads the first page.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mLoadingHelper.showLoadingView();
                    mPresenter.loadFirstPageData();
                }
            };
            IntentFilter intentFilter = new IntentFilter("com.cmcm.cmcar.login.success.receiver");
            mActivity.registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBroadcastReceiver != null) {
            // Unregistered and cleared here so a later registerLoginReceiver call can register
            // again.
            mActivity.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    public boolean needCheckLogin() {
        return false;
    }

    public void showDefaultErrorView() {
    }

    public abstract void initAdapter();

    @Override
    protected <T extends View> T findView(int resId) {
        // Valid only while the fragment's view exists, since getView returns null before
        // onCreateView and after onDestroyView.
        return (T) getView().findViewById(resId);
    }

    @Override
    public void onRefresh() {
        // Resets the footer to loading so an earlier error or complete state does not linger after
        // a refresh.
        showLoadingFooterState();
        mPresenter.loadFirstPageData();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreData();
    }

    @Override
    public void showContentView() {
        mLoadingHelper.showContentView();
    }

    @Override
    public void showRetryView(boolean empty) {
        // An empty result shows the subclass's own message; a failed load shows the generic retry
        // view.
        if (empty) {
            showDefaultErrorView();
        } else {
            mLoadingHelper.showRetryView();
        }
    }

    @Override
    public void setSwipeRefreshing(boolean refreshing) {
        mRefreshHelper.setRefreshing(refreshing);
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void addLoadingFooterView() {
        // Adds the footer only if the wrapper has none; the footer view is inflated once and
        // reused across adds and removes.
        if (mWrapperAdapter.getFooterViewsCount() <= 0) {
            if (mFooterView == null) {
                mFooterView = View.inflate(mActivity, R.layout.footer_layout, null);
                mFooterTv = (TextView) mFooterView.findViewById(R.id.tv_footer);
                mFooterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag doubles as a retry flag: only showErrorFooterState sets it, so
                        // taps retry loading more only in the error state.
                        if (v.getTag() != null) {
                            showLoadingFooterState();
                            mPresenter.loadMoreData();
                        }
                    }
                });
            }
            mWrapperAdapter.addFooterView(mFooterView);
        }
    }

    public void removeLoadingFooterView() {
        if (mWrapperAdapter.getFooterViewsCount() > 0) {
            mWrapperAdapter.removeFooterView(mFooterView);
        }
    }

    @Override
    public void showLoadingFooterState() {
        mFooterTv.setText(R.string.loading_hard);
        mFooterView.setTag(null);
    }

    @Override
    public void showErrorFooterState() {
        // Chooses the network error text when no network is available, otherwise the generic load
        // error.
        mFooterTv.setText(!LoadingHelper.isNetAvailable(mActivity.getApplicationContext()) ?  R.string.news_net_error : R.string.loading_error);
        mFooterView.setTag(new Object());
    }

    @Override
    public void showCompleteFooterState() {
        mFooterTv.setText(R.string.loading_data_complete);
        mFooterView.setTag(null);
    }

    /**
     * Left empty, since the presenter is created in getResId.
     */
    @Override
    public void setPresenter(ListContract.Presenter presenter) {

    }

    /**
     * Returning null means no decoration is added.
     */
    public RecyclerView.ItemDecoration getItemDecoration(){
        return null;
    }

}
