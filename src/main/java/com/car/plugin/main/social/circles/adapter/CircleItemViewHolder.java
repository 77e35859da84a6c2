/*
 * Binds one circle row. init builds a CircleListItemHolder card, places it inside the row's
 * container and attaches the open and join click listeners. bind copies the title, description,
 * member count and join state from a CircleItem onto the card, and remembers the item for those
 * listeners.
 */
package com.car.plugin.main.social.circles.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.social.circles.presenter.CirclesItemPresenter;
import com.car.plugin.main.social.circles.widget.CircleListItemHolder;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.mvp.adapter.BaseViewHolder;

public class CircleItemViewHolder extends BaseViewHolder<CircleItem, CirclesItemPresenter> {

  private CircleListItemHolder card;

  /**
   * The last item bound, read by ItemClickListener and JoinClickListener; it stays null until a
   * non-null item is bound.
   */
  CircleItem item;

  public static CircleItemViewHolder create(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v = inflater.inflate(R.layout.item_circle_item, parent, false);
    return new CircleItemViewHolder(v);
  }

  private CircleItemViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(@Nullable CircleItem circleItem) {
    super.bind(circleItem);
    if (circleItem != null) {
      item = circleItem;
      // A joined circle shows a disabled grey join label; an unjoined one shows an enabled white
      // label.
      if (circleItem.isJoin()) {
        card.setJoinText(R.string.circles_has_join);
        card.setJoinEnabled(false);
        card.setJoinTextColor(Color.parseColor("#888888"));
      } else {
        card.setJoinText(R.string.circles_join);
        card.setJoinEnabled(true);
        card.setJoinTextColor(Color.parseColor("#FFFFFF"));
      }
      card.setTitle(circleItem.getName());
      card.setDesc(circleItem.getDesc());
      card.setMembers(circleItem.getPersons());
      card.applySelectedBackground();
      // The image is requested only when the small image string is non-empty.
      if (!TextUtils.isEmpty(circleItem.getSmall_img())) {
        card.loadImage(circleItem.getSmall_img());
      }
    }
  }

  @Override public void init() {
    super.init();
    card = new CircleListItemHolder(itemView.getContext());
    itemView.setClickable(true);
    // Tapping the row opens the circle, while the card's own join control gets a throttled
    // listener.
    itemView.setOnClickListener(new ItemClickListener(this));
    ViewGroup mainContainer = itemView.findViewById(R.id.circles_list_container);
    mainContainer.addView(card.getView());
    card.setItemClickListener(new JoinClickListener(this));
  }

}
