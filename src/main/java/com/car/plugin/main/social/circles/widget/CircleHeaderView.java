/*
 * Builds the header for a circle detail screen. It inflates a header layout, puts a
 * CircleListItemHolder row inside its container and fills that row from a CircleItem in white
 * text. It loads the large image only when the item has one. The join button's label and
 * background follow the item's join flag through updateJoinState. Clicks on the button reach a
 * JoinClickListener, which reads and changes this object's package-visible context and circleItem
 * directly. setCircleItem replaces the item but refreshes only the join button, not the title,
 * description or images.
 */
package com.car.plugin.main.social.circles.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.CircleItem;

public class CircleHeaderView {

  private View rootView;
  private CircleListItemHolder listItem;
  Context context;
  CircleItem circleItem;

  private int joinedTextRes = R.string.circles_has_join;

  public CircleHeaderView(Context context, CircleItem item, int joinedText) {
    LayoutInflater inflater = LayoutInflater.from(context);
    this.context = context;
    // Inflated with no parent, so the caller must attach the view that getView returns.
    this.rootView = inflater.inflate(R.layout.activity_circles_detail_header, null);
    this.circleItem = item;
    listItem = new CircleListItemHolder(context);
    // Must be set before bindViews, because updateJoinState reads it; otherwise the joined state
    // would show the default label.
    joinedTextRes = joinedText;
    bindViews();
  }

  public View getView() {
    return rootView;
  }

  private void bindViews() {
    ((ViewGroup) rootView.findViewById(R.id.circles_head_container)).addView(listItem.getView());
    listItem.setTitle(circleItem.getName());
    listItem.setTitleColor(Color.parseColor("#FFFFFF"));
    listItem.setDesc(circleItem.getDesc());
    listItem.setDescColor(Color.parseColor("#FFFFFF"));
    listItem.setMembers(circleItem.getPersons());
    listItem.setMembersColor(Color.parseColor("#FFFFFF"));
    listItem.loadImage(circleItem.getSmall_img());
    updateJoinState(circleItem.isJoin());
    listItem.setItemClickListener(new JoinClickListener(this));

    // With an empty or null URL the big image view keeps whatever its layout gives it.
    if (!TextUtils.isEmpty(circleItem.getBig_img())) {
      Glide.with(context)
          .load(circleItem.getBig_img())
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into((ImageView) rootView.findViewById(R.id.circles_big_img));
    }
  }

  public void setCircleItem(CircleItem item) {
    this.circleItem = item;
    updateJoinState(circleItem.isJoin());
  }

  private void updateJoinState(boolean isJoin) {
    // A joined item gets the label passed to the constructor and the circles_not_join_btn_selector
    // background; any other item gets circles_join and circles_join_btn_selector.
    listItem.setJoinText(isJoin ? joinedTextRes : R.string.circles_join);
    listItem.setJoinBackground(
        isJoin ? R.drawable.circles_not_join_btn_selector : R.drawable.circles_join_btn_selector);

  }

  /**
   * JoinClickListener calls this after it flips the flag, so the toast reports the new state.
   */
  final void showJoinToast(boolean isJoined) {
    Toast.makeText(context,
        isJoined ? context.getString(R.string.has_joined) : context.getString(R.string.has_exit),
        Toast.LENGTH_SHORT).show();
  }

}
