/*
 * Drives the widgets of the circle detail screen: the header above the article list, the
 * swipe-to-refresh timeline, and a toolbar that fades in as the list scrolls. start() builds the
 * views, passes the circle id to the presenter and asks it for the first page. A
 * CircleStateListener is registered with CircleManager in initViews and removed in detach. The add
 * button opens a publish chooser, and a chosen photo set is forwarded to PublishPhotoActivity for
 * a result.
 */
package com.car.plugin.main.social.circles.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.DensityUtils;
import com.car.plugin.common.RotationAnimator;
import com.car.plugin.dialog.CarDialog;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.circles.widget.CircleHeaderView;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.publish.activity.PublishPhotoActivity;
import com.car.plugin.main.social.publish.dialog.PublishSelectDialog;
import com.car.plugin.main.social.timeline.presenter.TimelineViewImpl;
import com.car.plugin.report.CircleListTwoReport;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class CircleDetailView extends DetailView {
  Activity activity;
  CircleItem circle;
  CircleHeaderView headerView;
  XRecyclerView recyclerView;

  private TextView backButton;
  private TextView titleText;
  TextView addButton;

  private Toolbar toolbar;
  private ImageView toolbarLine;
  /**
   * Scroll distance, 132dp converted to pixels, at which the toolbar becomes fully opaque.
   */
  private int toolbarMaxOffset = DensityUtils.dipToPx(MainPluginApp.getAppContext(), 132.0F);
  private PublishSelectDialog publishDialog;
  private CircleStateListener circleListener;

  /**
   * Read by PublishDismissListener. While false, a dismissal only sets it back to true; while
   * true, a dismissal sends an AddChooseReport.
   */
  boolean addEnabled = true;

  public CircleDetailView(Activity activity, CircleItem circle) {
    this.activity = activity;
    this.circle = circle;
  }

  public void start() {
    // Order matters here. initViews attaches the timeline view, and that step creates the articles
    // presenter that setCircleId and refresh then use.
    initViews();
    getPresenter().setCircleId(circle.getId());
    refreshDetail();
  }

  private void initViews() {

    recyclerView = activity.findViewById(R.id.recycler_view);

    // the circle header sits on top of the article list
    headerView = new CircleHeaderView(activity, circle, R.string.circle_exit);
    View headerLayout = headerView.getView();
    recyclerView.a(headerLayout);

    SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.swipe_refresh_view);
    TimelineViewImpl timelineView = new TimelineViewImpl(activity, recyclerView, swipeRefreshLayout);
    // In DetailPresenterImpl this call creates the CircleArticlesPresenter bound to this timeline.
    getPresenter().attachTimelineView(timelineView);

    backButton = activity.findViewById(R.id.tv_back);
    backButton.setClickable(true);
    backButton.setOnClickListener(new BackClickListener(this));

    titleText = activity.findViewById(R.id.tv_title);
    titleText.setText(circle.getName());

    addButton = activity.findViewById(R.id.tv_add);
    // Only members see the add button; onResume applies the same rule again.
    addButton.setVisibility(circle.isJoin() ? View.VISIBLE : View.GONE);
    addButton.setOnClickListener(new AddClickListener(this));

    toolbar = activity.findViewById(R.id.main_toolbar);
    toolbar.setContentInsetsAbsolute(0, 0);
    toolbar.setContentInsetsRelative(0, 0);

    toolbarLine = activity.findViewById(R.id.detail_toolbar_line);

    // Starting at offset 0 leaves the toolbar transparent, with white back and add labels.
    updateToolbarAlpha(0);

    recyclerView.addOnScrollListener(new ScrollListener(this));

    circleListener = new CircleStateListener(this);
    CircleManager.getInstance().addListener(circleListener);
  }

  void updateToolbarAlpha(int y) {
    y = Math.abs(y);
    // Example: with toolbarMaxOffset 400 and y 200, alpha is 200*255/400 = 127 and reversedAlpha
    // is 128, giving a half-white toolbar and mid-grey labels. From y 400 on, alpha stays 255 and
    // the labels are black.
    int alpha = y * 255 / toolbarMaxOffset;
    alpha = Math.min(alpha, 255);
    int reversedAlpha = 255 - alpha;
    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    titleText.setTextColor(Color.argb(alpha, reversedAlpha, reversedAlpha, reversedAlpha));
    backButton.setTextColor(Color.argb(255, reversedAlpha, reversedAlpha, reversedAlpha));
    addButton.setTextColor(Color.argb(255, reversedAlpha, reversedAlpha, reversedAlpha));
    toolbarLine.getBackground().setAlpha(alpha);
  }

  final void showPublishDialog() {
    if (publishDialog == null) {
      // The chooser is built once and reused, but each call wraps its detached view in a new
      // CarDialog.
      publishDialog = new PublishSelectDialog(activity);
    }
    CarDialog dialog = new CarDialogBuilder(activity).setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .setContentView(publishDialog.detachView())
        .build();
    publishDialog.setDialog(dialog);
    dialog.setOnDismissListener(new PublishDismissListener(this));
    dialog.show();
    // Rotates the add icon to 45 degrees; PublishDismissListener turns it back to 0 when the
    // dialog closes.
    RotationAnimator.rotate(addButton, 0.0F, 45.0F, 100L);
    publishDialog.setPhotoClickListener(new PickPhotoClickListener(this, dialog));
    publishDialog.setLinkClickListener(new PublishLinkClickListener(this, dialog));
  }



  @Override public void setPresenter(DetailPresenter presenter) {
    super.setPresenter(presenter);
  }

  private void refreshDetail() {
    getPresenter().refresh();
  }

  public void onResume() {
    addButton.setVisibility(circle.isJoin() ? View.VISIBLE : View.GONE);
    CircleListTwoReport.reportAction(1, circle == null ? "" : circle.getName());
  }

  @Override public void startPublishPhoto(ArrayList<String> photoList) {
    // A null list starts nothing. Request code 18 comes back through the activity to
    // DetailPresenterImpl.handleActivityResult, whose branch for codes other than 111 hands it to
    // the articles presenter.
    if (photoList != null) {
      Intent intent = new Intent(activity, PublishPhotoActivity.class);
      intent.putExtra("enter_from", 2);
      intent.putExtra("current_circle", circle);
      intent.putStringArrayListExtra("selected_photos", photoList);
      activity.startActivityForResult(intent, 18);
    }
  }

  @Override public void detach() {
    super.detach();
    CircleManager.getInstance().removeListener(circleListener);
  }

  public void onStop() {
    // Sends the stay report for this circle each time the activity stops.
    CircleListTwoReport.reportStay(circle == null ? "" : circle.getName());
  }
}
