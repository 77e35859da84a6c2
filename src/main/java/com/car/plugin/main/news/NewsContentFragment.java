/*
 * Shows the news list for NewsContentContract. The presenter must be injected through setPresenter
 * before onStart, and onStart requests the initial data each time it runs. The loading, error and
 * list layouts are switched by the show methods so that only one is visible at a time. A swipe
 * refresh and the retry button both call refreshNewsData, and a scroll listener calls
 * loadMoreNewsData when a downward scroll stops at the last item. Results go into the adapter, at
 * the top for a refresh and at the bottom for load-more, with toasts and list-action reports.
 */
package com.car.plugin.main.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.car.plugin.data.bean.Article;
import com.car.plugin.main.R;
import com.car.plugin.main.news.adapter.NewsRecyclerAdapter;
import com.car.plugin.report.cmcar_list_action;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsContentFragment extends Fragment implements NewsContentContract.View {

    /**
     * Must be set before onStart: onStart, the swipe handler and the scroll listener use it
     * without a null check, and only the retry button checks it.
     */
    private NewsContentContract.Presenter mPresenter;

    private ViewGroup mLoadingLayout;
    private ViewGroup mLoadErrorLayout;
    private SwipeRefreshLayout mNewsListLayout;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private NewsRecyclerAdapter mNewsRecyclerAdapter;
    private NewsRecyclerScrollerListener mNewsRecyclerScrollerListener;

    public static NewsContentFragment newInstance() {
        return new NewsContentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate rather than onCreateView, so it and its items survive
        // the view being destroyed and recreated.
        mNewsRecyclerAdapter = new NewsRecyclerAdapter(this);
    }

    @Override
    public void setPresenter(NewsContentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public NewsContentContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener from the view that is being destroyed; onCreateView creates and
        // attaches a new one.
        mRecyclerView.removeOnScrollListener(mNewsRecyclerScrollerListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including each return to the foreground, not only the first time.
        mPresenter.initNewsData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.news_content_fragment, container, false);
        //初始化loading页面
        mLoadingLayout = (ViewGroup) root.findViewById(R.id.loading_layout);
        //初始化load 错误页面
        mLoadErrorLayout = (ViewGroup) root.findViewById(R.id.load_error_layout);
        // Each init helper runs right after its view is looked up, because the helpers dereference
        // those fields.
        initLoadErrorLayout();
        // Recycler view for the news list
        mRecyclerView = (RecyclerView) root.findViewById(R.id.news_recycler_view);
        initNewsRecyclerView();
        // 下拉刷新
        mNewsListLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh);
        initSwipeRefreshLayout();

        return root;
    }

    private void initLoadErrorLayout() {
        // The retry button may be absent from the layout; the listener is attached only when it
        // exists.
        Button retryBtn = (Button) mLoadErrorLayout.findViewById(R.id.btn_retry_init_news);
        if (retryBtn != null) {
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.refreshNewsData();
                    }
                }
            });
        }
    }

    private void initSwipeRefreshLayout() {
        mNewsListLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mNewsListLayout.setColorSchemeResources(
                android.R.color.holo_blue_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark
        );
        mNewsListLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwipeRefreshing();
            }
        });
    }

    private void onSwipeRefreshing() {
        mPresenter.refreshNewsData();
        // Reports list action 3 after each swipe-refresh request.
        new cmcar_list_action().action((byte) 3).report();
    }

    private void initNewsRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mNewsRecyclerAdapter);
        //添加滚动监听
        mNewsRecyclerScrollerListener = new NewsRecyclerScrollerListener(this);
        mRecyclerView.addOnScrollListener(mNewsRecyclerScrollerListener);
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // Ignores calls made before the view exists or after it is gone; post runs setRefreshing
        // on the UI thread.
        if (getView() == null || mNewsListLayout == null) {
            return;
        }
        mNewsListLayout.post(new Runnable() {
            @Override
            public void run() {
                mNewsListLayout.setRefreshing(active);
            }
        });
    }

    @Override
    public void showLoadingView() {
        //显示loading view 隐藏listview
        mLoadingLayout.setVisibility(View.VISIBLE);
        mNewsListLayout.setVisibility(View.GONE);
        mLoadErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadErrorView() {
        // 显示加载错误的view
        mLoadingLayout.setVisibility(View.GONE);
        mNewsListLayout.setVisibility(View.GONE);
        mLoadErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewsListView() {
        // 显示新闻列表view
        mLoadingLayout.setVisibility(View.GONE);
        mNewsListLayout.setVisibility(View.VISIBLE);
        mLoadErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void changeLoadingState(int mode) {
        // 改变加载更多状态
        mNewsRecyclerAdapter.changeLoadMoreStatus(mode);
    }

    @Override
    public void showInitNewsData(List<Article> iNewsItems) {
        // 初始化已经添加了的新闻条目
        mNewsRecyclerAdapter.initList(iNewsItems);
        // The list must be non-null because its size is used in the toast.
        Toast.makeText(getActivity(), "初始化了" + iNewsItems.size() + "条新闻", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRefreshNewsData(List<Article> iNewsItems) {
        // 添加新的条目到列表顶部
        mNewsRecyclerAdapter.addTopItemList(iNewsItems);
        // An empty refresh result shows the "no more" string resource through the application
        // context instead of a count.
        if (iNewsItems.size() != 0) {
            Toast.makeText(getActivity(), "下拉刷新了" + iNewsItems.size() + "条新闻", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.pull_no_more_article), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadMoreNewsData(List<Article> iNewsItems) {
        // 添加数据到列表底部
        mNewsRecyclerAdapter.appendBottomItemList(iNewsItems);
        // 恢复默认的加载更多状态
        mNewsRecyclerAdapter.changeLoadMoreStatus(0);
        if (iNewsItems.size() != 0) {
            Toast.makeText(getActivity(), "上滑更新了" + iNewsItems.size() + "条新闻", Toast.LENGTH_SHORT).show();
        }
    }

    private static class NewsRecyclerScrollerListener extends RecyclerView.OnScrollListener {

        //定义滚动的方向
        private int mDy;
        private int lastVisibleItemPos;


        private WeakReference<NewsContentFragment> weakRefFragment;

        NewsRecyclerScrollerListener(NewsContentFragment fragment) {
            weakRefFragment = new WeakReference<>(fragment);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            NewsContentFragment ref = weakRefFragment.get();
            if (ref != null) {
                super.onScrolled(recyclerView, dx, dy);
                mDy = dy;
                // Updated on each scroll event, so when scrolling stops isScrollToTheEnd sees the
                // position from the final movement.
                lastVisibleItemPos = ref.mLinearLayoutManager.findLastVisibleItemPosition();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            NewsContentFragment ref = weakRefFragment.get();
            if (ref != null) {
                super.onScrollStateChanged(recyclerView, newState);

                // While a load-more is in progress, the whole block is skipped, including the idle
                // report.
                if (!ref.mPresenter.isLoadingMore()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Action 6 is reported on every stop while no load is running, whether or
                        // not more data is fetched.
                        new cmcar_list_action().action((byte) 6).report();
                    }
                    //滚动停止并且处于页面的尾端，就加载更多
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mDy > 0 && isScrollToTheEnd()) {
                        //拉取数据
                        ref.mPresenter.loadMoreNewsData();
                        //更改状态为加载中
                        ref.mNewsRecyclerAdapter.changeLoadMoreStatus(1);
                        // Action 2 is reported once for each load-more that is started.
                        new cmcar_list_action().action((byte) 2).report();
                    }
                }
            }
        }

        private boolean isScrollToTheEnd() {
            // get() is not null-checked here because the only caller already holds a non-null
            // reference; the count includes every item the adapter reports.
            return weakRefFragment.get().mNewsRecyclerAdapter.getItemCount() == lastVisibleItemPos + 1;
        }

    }
}
