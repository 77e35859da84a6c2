/*
 * On each scroll of the profile list, it sends the first header's scrolled distance to
 * UserHomeFragment.updateHeaderAlpha, which fades the top bar.
 */
package com.car.plugin.main.social.profile;

import android.support.v7.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener {
  final UserHomeFragment fragment;
  final XRecyclerView recyclerView;

  HeaderScrollListener(UserHomeFragment fragment, XRecyclerView recyclerView) {
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (this.recyclerView.getFirstHeaderView() != null) {
      // Once the header scrolls up its top is negative, so negating it gives the distance in
      // pixels. Example: top -120 gives 120.
      fragment.updateHeaderAlpha(-this.recyclerView.getFirstHeaderView().getTop());
    }
  }
}
