/*
 * Hosts the detail screen of one circle, which arrives as a parcelable CircleItem under the
 * "data_circles_item" extra. onCreate wires a CircleDetailView to a DetailPresenterImpl and starts
 * it. The later lifecycle callbacks forward resume, stop, activity results and destruction to that
 * pair.
 */
package com.car.plugin.main.social.circles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.car.plugin.main.R;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.circles.presenter.CircleDetailView;
import com.car.plugin.main.social.circles.presenter.DetailPresenterImpl;
import com.car.plugin.main.social.data.bean.CircleItem;

public class CirclesDetailActivity extends AppCompatActivity {

  private CircleDetailView detailView;
  private DetailPresenterImpl detailPresenter;

  public static void start(Fragment fragment, CircleItem item) {
    Intent intent = new Intent(fragment.getContext(), CirclesDetailActivity.class);
    intent.putExtra("data_circles_item", item);
    fragment.startActivity(intent);
  }

  /**
   * Looks the circle up in CircleManager by id. When no circle is found, nothing is started and
   * the call returns silently.
   */
  public static void startById(Context context, String circleId) {
    CircleItem item = CircleManager.getInstance().findCircle(circleId);
    if (item != null) {
      Intent intent = new Intent(context, CirclesDetailActivity.class);
      intent.putExtra("data_circles_item", item);
      context.startActivity(intent);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the view is built, because CircleDetailView finds its widgets
    // in this activity.
    setContentView(R.layout.activity_circles_detail);
    CircleItem circle = getIntent().getParcelableExtra("data_circles_item");
    // Without the extra there is nothing to show, so the screen closes before any view or
    // presenter exists.
    if (circle == null) {
      finish();
      return;
    }

    detailView = new CircleDetailView(this, circle);
    // The presenter is created before start(), because start() reaches it through getPresenter().
    detailPresenter = new DetailPresenterImpl(detailView);
    detailView.start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // detailView stays null when onCreate finished early, hence the check.
    if (detailView != null) {
      detailView.detach();
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    detailPresenter.handleActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onResume() {
    super.onResume();
    detailView.onResume();
  }

  @Override protected void onStop() {
    super.onStop();
    detailView.onStop();
  }
}
