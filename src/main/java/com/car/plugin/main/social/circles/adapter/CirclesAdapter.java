/*
 * Feeds the circles RecyclerView from a CircleListStore that mixes CircleHead header rows and
 * CircleItem rows. Header rows get view type 2 and a CircleHeadViewHolder. Every other position,
 * including a null item, gets type 1 and a CircleItemViewHolder. Each mutation goes to the store
 * first and then raises the matching notification; single insertions and removals also ask the
 * presenter to refresh its circles.
 */
package com.car.plugin.main.social.circles.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.car.plugin.main.social.circles.model.CircleListStore;
import com.car.plugin.main.social.circles.presenter.CirclesItemPresenter;
import com.car.plugin.main.social.data.bean.BeanStub;
import com.car.plugin.main.social.data.bean.CircleHead;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.mvp.adapter.BaseAdapter2;
import com.car.plugin.mvp.adapter.BaseViewHolder;

import java.util.List;

public class CirclesAdapter extends BaseAdapter2<CirclesItemPresenter> {

  private CircleListStore data;

  @Override protected Object getItem(int position) {
    return getItemAt(position);
  }

  public CirclesAdapter(CirclesItemPresenter presenter) {
    super(presenter);
    this.data = new CircleListStore();
  }

  @Nullable protected BeanStub getItemAt(int position) {
    return data.getItem(position);
  }

  @Override public int getItemViewType(int position) {
    // Example: a store holding a head and then two circles yields types 2, 1, 1 for positions 0,
    // 1, 2.
    return data.getItem(position) instanceof CircleHead ? 2 : 1;
  }

  public BeanStub getCircleAt(int position) {
    return getItemAt(position);
  }

  @Override
  protected BaseViewHolder<?, CirclesItemPresenter> newViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder viewHolder;
    switch (viewType) {
      case 2:
        viewHolder = CircleHeadViewHolder.create(parent);
        break;

      case 1:
      default:
        viewHolder = CircleItemViewHolder.create(parent);
        break;
    }
    return viewHolder;
  }

  @Override public int getItemCount() {
    return data.getCount();
  }

  public void addAll(int position, List<CircleItem> circles) {
    data.addCircles(position, circles);
    notifyDataSetChanged();
  }

  public void addItem(int position, CircleItem item) {
    // The store reports where the item actually landed, and that position, not the requested one,
    // is the one notified.
    int insertPosition = data.addCircle(position, item);
    notifyItemInserted(insertPosition);

    presenter.refreshCircles();
  }

  public void removeItem(int position, CircleItem circle) {
    int removePosition = data.removeCircle(position, circle);
    notifyItemRemoved(removePosition);

    // This makes the rows from the removed position onward rebind, so they pick up their new
    // positions.
    notifyItemRangeChanged(removePosition, getItemCount());

    presenter.refreshCircles();
  }

  public void updateItem(int position) {
    // The list is redrawn only when the store reports that a tab was removed at that position.
    if (data.removeTab(position)) {
      notifyDataSetChanged();
    }
  }

  public void clear() {
    data.clear();
    notifyDataSetChanged();
  }
}
