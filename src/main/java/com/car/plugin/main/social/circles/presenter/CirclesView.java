/*
 * Screen side of the circle list. It shows a loading state, builds the adapter from the presenter,
 * and reacts to CircleManager events. The order is: construct, then loadData, then detach. The
 * events come through CircleChangeListener, which clears the adapter, adds joined circles to tab 1
 * and unjoined to tab 2, or shows an error. Login changes and retry taps reload the list.
 */
package com.car.plugin.main.social.circles.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.social.circles.CirclesDetailActivity;
import com.car.plugin.main.social.circles.adapter.CircleHeadViewHolder;
import com.car.plugin.main.social.circles.adapter.CirclesAdapter;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.BeanStub;
import com.car.plugin.main.social.data.bean.CircleHead;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.user.LoadingHelper;
import com.car.plugin.report.CircleListOneReport;

import java.util.List;

public class CirclesView extends CirclesPresenter {
    private View view;
    private Fragment fragment;
    private CirclesAdapter adapter;

    private RecyclerView recyclerView;
    private LoadingHelper userHelper;
    private CircleChangeListener circleListener;
    private NewsRefreshListener newsListener;

    public CirclesView(View view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
        initViews();
    }

    /**
     * Loading is shown at once, and onCirclesLoaded or showLoadFailed later replaces it.
     */
    private void initViews() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.VERTICAL, false));

        userHelper = new LoadingHelper(fragment.getActivity(),
                recyclerView, new UserRefreshListener(this));
        userHelper.showLoading();
    }

    /**
     * Listeners are registered before the load request, so the load result has a receiver. Calling
     * this again adds another pair of listeners.
     */
    public void loadData() {
        adapter = new CirclesAdapter(getPresenter());
        recyclerView.setAdapter(adapter);
        registerListeners();
        reloadCircles();
    }

    final void reloadCircles() {
        getPresenter().loadCircles();
    }

    @Override
    public void setPresenter(CirclesItemPresenter presenter) {
        super.setPresenter(presenter);
    }

    /**
     * Tab 2 is filled last in a successful load, so this also switches from the loading view to
     * content and refreshes that tab's head count.
     */
    @Override
    void onCirclesLoaded(List<CircleItem> items) {
        userHelper.showContent();
        adapter.addAll(2, items);
        adapter.updateItem(2);
    }

    @Override
    void appendCircles(List<CircleItem> items) {
        adapter.addAll(1, items);
    }

    @Override
    void clearCircles() {
        adapter.clear();
    }

    @Override
    void showLoadFailed() {
        userHelper.showDefaultError();
    }

    /**
     * The circle is marked joined and moved from tab 2 to tab 1, then tab 2's head is updated.
     */
    @Override
    void onCircleJoined(CircleItem circle) {
        circle.setJoin();
        adapter.removeItem(2, circle);
        adapter.addItem(1, circle);
        adapter.updateItem(2);
    }

    @Override
    void onCircleQuit(CircleItem circle) {
        circle.setUnJoin();
        adapter.removeItem(1, circle);
        adapter.addItem(2, circle);
    }

    @Override
    void onCircleClicked(CircleItem circle) {
        CirclesDetailActivity.start(fragment, circle);
    }

    /**
     * Only rows already on screen that hold a head view are rebound with their current CircleHead,
     * so counts refresh without rebinding the whole list.
     */
    @Override
    void updateVisibleHeads() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int start = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        for (int pos = start; pos <= end; pos++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(pos);
            if (holder instanceof CircleHeadViewHolder) {
                BeanStub bean = adapter.getCircleAt(pos);
                if (bean instanceof CircleHead) {
                    ((CircleHeadViewHolder) holder).bind((CircleHead) bean);
                }
            }
        }
    }

    /**
     * Unregisters the same listener instances that loadData registered.
     */
    @Override
    public void detach() {
        super.detach();
        unregisterListeners();
    }

    /**
     * The two branches differ only in the report action constant.
     */
    public void reportCircleTab(boolean hasMyCircles) {
        if (hasMyCircles) {
            new CircleListOneReport()
                    .setAction(CircleListOneReport.TYPE_ONE)
                    .setName("")
                    .report();
        } else {
            new CircleListOneReport()
                    .setAction(CircleListOneReport.TYPE_FOUR)
                    .setName("")
                    .report();
        }
    }

    private void registerListeners() {
        circleListener = new CircleChangeListener(this);
        CircleManager.getInstance().addListener(circleListener);

        newsListener = new NewsRefreshListener();
        LoginManager.getInstance().addListener(newsListener);
    }

    private void unregisterListeners() {
        CircleManager.getInstance().removeListener(circleListener);

        LoginManager.getInstance().removeListener(newsListener);
    }
}
