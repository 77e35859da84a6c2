/*
 * Shows a full-screen popup that lists recommended users to invite to a question, and fills the
 * list from an InvitePresenter. show builds the popup once, wiring the send, dismiss and scroll
 * listeners, a LoadingHelper over the list, and a presenter whose adapter backs the RecyclerView.
 * It then centres the popup on the anchor. Scrolling to the last row asks for another page, and
 * closing the popup makes the presenter report the invite result. The three overridden callbacks
 * map presenter events onto the LoadingHelper's loading, content and error states.
 */
package com.car.plugin.main.question.detail.actions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.data.repository.QuestionRepository;
import com.car.plugin.main.user.LoadingHelper;

public class InvitePopup extends DetailViewBase {
    /**
     * Must be set through setQuestion before show, because the presenter reads its id when loading
     * and the send button reads it when inviting.
     */
    Question question;
    private View anchorView;
    private PopupWindow popupWindow;
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Created lazily by loadUsers. The listener classes read it directly, so it must exist before
     * the popup is dismissed or sent.
     */
    InvitePresenter presenter;
    private LoadingHelper userListPresenter;

    public InvitePopup(View anchorView, Activity activity) {
        this.anchorView = anchorView;
        this.activity = activity;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void show() {
        initPopup();
        showPopup();
    }

    /**
     * The body runs only while popupWindow is still null, so later calls keep the existing window,
     * list and presenter.
     */
    public void initPopup() {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_user_list, null);
            contentView.findViewById(R.id.tv_send).setOnClickListener(new PopupSendClickListener(this));
            contentView.findViewById(R.id.fl_content).setOnClickListener(new PopupDismissClickListener(this));
            contentView.findViewById(R.id.rl_content).setOnClickListener(new PopupConsumeClickListener(this));
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            addScrollListener();
            popupWindow = new PopupWindow();
            int width = DensityUtils.getScreenWidth(activity);
            int height = DensityUtils.getScreenHeight((Context) activity);
            popupWindow = new PopupWindow(contentView, width, height);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            userListPresenter = new LoadingHelper(activity, recyclerView, new UserListListener(this));
            // Called only after the LoadingHelper exists, because the first request calls
            // showReplyDialog, which shows the helper's loading state.
            loadUsers();
        }
    }

    public void addScrollListener() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * Acts only when scrolling stops. It compares the last visible position with itemCount - 1:
     * with 30 rows and row 29 visible, it requests the next page. An empty list or an unknown
     * layout manager also matches, since -1 equals 0 - 1. InvitePresenter's loading and noMore
     * flags stop duplicate or exhausted requests.
     */
    public void handleScrollState(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当不滚动时
            // 获取最后一个可见view的位置
            int lastVisibleItemPosition;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = findMaxPosition(lastPositions);
            } else {
                lastVisibleItemPosition = -1;
            }

            // 判断是否滚动到底部
            if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                presenter.loadRecommendedUsers();
            }
        }

    }

    /**
     * Returns the largest span position, so {12, 14, 13} gives 14. It needs the array to have at
     * least one element.
     */
    private int findMaxPosition(int[] lastPositions) {
        int max = lastPositions[0];
        for ( int pos : lastPositions ) {
            max = pos > max ? pos : max;
        }
        return max;
    }

    /**
     * Creates the presenter on first use and gives it the question before getAdapter, so the
     * adapter receives it too, then requests a page. Retries reach here through UserListListener
     * and reuse the same presenter and cursor.
     */
    public void loadUsers() {
        if ( presenter == null ) {
            presenter = new InvitePresenter(QuestionRepository.getInstance(), this);
            presenter.setQuestion(question);
            recyclerView.setAdapter(presenter.getAdapter());
        }
        presenter.loadRecommendedUsers();
    }

    public void showPopup() {
        // Does nothing when the window was never built or is already on screen, so repeated show
        // calls don't stack.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void dismissPopup() {
        popupWindow.dismiss();
    }

    @Override
    public void showReplyDialog() {
        // Each of these three callbacks does nothing until initPopup has built the LoadingHelper.
        if ( userListPresenter != null ) {
            userListPresenter.showLoading();
        }
    }

    @Override
    public void showFollowState() {
        if ( userListPresenter != null ) {
            userListPresenter.showContent();
        }
    }

    @Override
    public void showShareDialog() {
        if ( userListPresenter != null ) {
            userListPresenter.showDefaultError();
        }
    }
}
