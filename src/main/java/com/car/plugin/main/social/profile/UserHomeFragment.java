/*
 * Shows another user's profile page: a header with the user's info and a timeline of their
 * articles below it. initViews links the recycler view to both a UserHeaderView, built from the
 * uid read from the arguments, and a UserArticlesPresenter. When the header reports that the user
 * info is ready, onInfoReady sets the presenter's target and reloads it. When the presenter
 * reports an action count, it goes back to the header. Scrolling fades the top bar and darkens the
 * back icon through updateHeaderAlpha.
 */
package com.car.plugin.main.social.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;
import com.car.plugin.main.social.userhome.ActionCountListener;
import com.car.plugin.main.social.userhome.ProfileInfoListener;
import com.car.plugin.main.social.userhome.UserArticlesPresenter;
import com.car.plugin.main.social.userhome.UserHeaderView;
import com.car.plugin.main.social.timeline.presenter.TimelineViewImpl;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.car.plugin.main.user.profile.BaseFragment;
import com.car.plugin.report.StateClickReport;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserHomeFragment extends BaseFragment implements ProfileInfoListener,
    ActionCountListener {
  private UserHeaderView listPresenter; //用户头部信息
  private TimelineViewImpl refresher; //xrecyclerview修饰对象
  private String userId; //用户id
  private LinearLayout topBar; //头部布局
  private TextView backButton; //退出按钮
  private UserArticlesPresenter profilePresenter; //文章presenter

  public static Intent newIntent(Context context, String id) {
    // The uid goes into the intent under "uid", which readArguments reads back.
    Intent userIntent = ContainsFragmentActivity.createIntent(context, UserHomeFragment.class,
        null);
    userIntent.putExtra("uid", id);
    return userIntent;
  }

  @Override protected void readArguments(Bundle arguments) {
    userId = arguments.getString("uid");
  }

  @Override protected void initViews() {
    topBar = (LinearLayout) findView(R.id.ll_top);
    backButton = (TextView) findView(R.id.back);
    // 480 gives alpha 1, so the bar starts fully opaque with the darkest icon color until the
    // first scroll event sets the real value.
    updateHeaderAlpha(480);
    backButton.setOnClickListener(new BackClickListener(this));

    XRecyclerView recyclerView = (XRecyclerView) findView(R.id.recycler_view);
    recyclerView.addOnScrollListener(new HeaderScrollListener(this, recyclerView));
    refresher = new TimelineViewImpl(activity, recyclerView, (SwipeRefreshLayout) recyclerView
        .getParent());
    refresher.setFragment(this);
    profilePresenter = new UserArticlesPresenter(refresher, SocialRepositoryImpl.getInstance());
    listPresenter = new UserHeaderView(activity, recyclerView, userId);
    listPresenter.setActionsListener(this);
    profilePresenter.setActionCountListener(this);
  }

  final void updateHeaderAlpha(int height) {
    // Distances are capped at 480. Example: 240 gives alpha 0.5, so the background alpha is 127.
    float alpha = Math.min(height, 480) / 480.0f;//0~1
    topBar.getBackground().setAlpha((int) (alpha * 255));
    //白色到黑色的变换
    int colorMin = 39;
    int colorMax = 255;
    // Moves the gray from 255 at alpha 0 down to 39 at alpha 1. Example: alpha 0.5 gives 255 - 216
    // × 0.5 = 147.
    int color = (int) (colorMax - (colorMax - colorMin) * alpha); //从255到39
    backButton.setTextColor(Color.rgb(color, color, color));
    backButton.setText(R.string.icon_font_back);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Only OK results are passed on.
      profilePresenter.handleActivityResult(requestCode, data);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_user_home;
  }

  /**
   * The target uid, nickname and optional title are set before reload() so it runs
   * with them. A null or empty job leaves the title unset.
   */
  @Override public void onInfoReady(String nickname, String job) {
    profilePresenter.setTargetUid(userId);
    profilePresenter.setNickname(nickname);
    if (!TextUtils.isEmpty(job)) {
      profilePresenter.setProfessionalTitle(job);
    }
    profilePresenter.reload();
  }

  @Override public void onActionCountChanged(int actionsCount) {
    // Sends the count from the articles presenter to the header.
    listPresenter.setActionsCount(actionsCount);
  }

  @Override public void onStop() {
    super.onStop();
    // When the fragment stops while visible, the clicked state for 2 is cleared. When the fragment
    // becomes hidden, setUserVisibleHint clears the same state.
    if (getUserVisibleHint()) {
      StateClickReport.clearClicked(2);
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isVisibleToUser) {
      StateClickReport.clearClicked(2);
    }
  }
}
