/*
 * Builds the circles list tab. onCreateView inflates the layout, wraps it in a CirclesView, hands
 * that view to a new CirclesPresenter2 and triggers the first load. The fragment keeps only the
 * view, which it detaches on destroy and tells about tab visibility.
 */
package com.car.plugin.main.social.circles;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.social.circles.presenter.CirclesPresenter2;
import com.car.plugin.main.social.circles.presenter.CirclesView;
import com.car.plugin.mvp.LazyFragment;

public class CirclesFragment extends LazyFragment {

  private CirclesView view;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View parentView = inflater.inflate(R.layout.circles_main, null);

    view = new CirclesView(parentView, this);
    new CirclesPresenter2(view);
    view.loadData();
    return parentView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    view.detach();
  }

  @Override protected void onVisibilityChanged(boolean isVisibleToUser) {
    // view is null until onCreateView runs, so visibility changes that arrive earlier are ignored.
    if (view != null) {
      view.reportCircleTab(isVisibleToUser);
    }
  }
}
