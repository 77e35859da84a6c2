/*
 * Hosts the home social feed and its publish menu. onCreateView builds a TimelineViewImpl around
 * the recycler view and a HomeFeedPresenter, then starts the first page load. The publish button
 * opens a dialog. Its photo and link listeners and its dismiss listener share pickedOption and
 * publishButton with this fragment to decide which menu report is sent. Photo-picker results (111)
 * come back here and go on to PublishPhotoActivity. Other OK results go to the presenter.
 */
package com.car.plugin.main.social.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.common.RotationAnimator;
import com.car.plugin.dialog.CarDialog;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;
import com.car.plugin.main.social.publish.activity.PublishPhotoActivity;
import com.car.plugin.main.social.publish.dialog.PublishSelectDialog;
import com.car.plugin.main.social.timeline.presenter.TimelineViewImpl;
import com.car.plugin.mvp.LazyFragment;
import com.car.plugin.report.HomeListReport;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class HomeFragment extends LazyFragment implements View.OnClickListener {
  TextView publishButton; //发布的点击按钮
  TimelineViewImpl feedView; //视图
  /**
   * The photo and link listeners set this to false before they dismiss the dialog. The dismiss
   * listener then sets it back to true and skips its cancel report, so each dismiss sends exactly
   * one menu report.
   */
  boolean pickedOption = true; //点击事件选项
  private HomeFeedPresenter feedPresenter; //首页presenter
  private PublishSelectDialog publishPresenter; //发布视图

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.social_home_main, null);
    XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
    publishButton = (TextView) rootView.findViewById(R.id.add_publish);
    publishButton.setOnClickListener(this);
    // The cast requires the recycler view's direct parent in the layout to be a
    // SwipeRefreshLayout.
    feedView = new TimelineViewImpl(getActivity(), recyclerView, (SwipeRefreshLayout) recyclerView
        .getParent());
    feedView.setFragment(this);
    feedPresenter = new HomeFeedPresenter(feedView, SocialRepositoryImpl.getInstance());
    // Each new view asks for page 1 again.
    feedPresenter.isLoggedIn();
    return rootView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    feedView.detach();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.add_publish:
        showPublishMenu();
        break;
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override protected void onVisibilityChanged(boolean visible) {
    if (visible) {
      HomeListReport.reportAction(1);
    } else {
      HomeListReport.reportEnd();
    }
  }

  private void showPublishMenu() {
    // Built once and reused. Each time the menu opens, a new dialog takes its view through
    // detachView().
    if (publishPresenter == null) {
      publishPresenter = new PublishSelectDialog(getContext());
    }
    CarDialog showDialog = createPublishDialog();
    // Turns the button 45 degrees over 100 ms. The dismiss listener turns it back from 45 to 0.
    RotationAnimator.rotate(publishButton, 0.0f, 45.0f, 100L);
    bindPublishDialog(showDialog);
  }

  @NonNull private CarDialog createPublishDialog() {
    CarDialog showDialog = new CarDialogBuilder(getContext()).setCanceledOnTouchOutside(true)
        .setUseCustomView(true)
        .setCustomView(publishPresenter.detachView())
        .create();
    // The dialog is stored in publishPresenter before show().
    publishPresenter.setDialog(showDialog);
    showDialog.show();
    return showDialog;
  }

  private void bindPublishDialog(CarDialog showDialog) {
    // The listeners are attached after show(), and each new dialog gets its own set.
    showDialog.setOnDismissListener(new PublishDialogDismissListener(this));
    publishPresenter.setPhotoClickListener(new PhotoPickClickListener(this, showDialog));
    publishPresenter.setLinkClickListener(new LinkPublishClickListener(this, showDialog));
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 111 is the photo picker started by PhotoPickClickListener. Its "origin" list goes to
    // PublishPhotoActivity under code 18, the same code the link flow uses. A null intent or a
    // missing list ends the flow with nothing launched.
    if (resultCode == Activity.RESULT_OK && requestCode == 111) {
      ArrayList<String> photos = null;
      if (data != null) {
        photos = data.getStringArrayListExtra("origin");
      }
      if (photos != null) {
        Intent publishIntent = new Intent(getContext(), PublishPhotoActivity.class);
        publishIntent.putExtra("enter_from", 1);
        publishIntent.putStringArrayListExtra("selected_photos", photos);
        startActivityForResult(publishIntent, 18);
      }
    } else if (resultCode == Activity.RESULT_OK) {
      // Any other OK result, including code 18 from the publish screens, is passed to the
      // presenter. Cancelled results are ignored.
      feedPresenter.handleActivityResult(requestCode, data);
    }
  }

  public void refresh() {
    // Passes to the timeline view rather than to the presenter's refresh.
    feedView.scrollToTop();
  }
}
