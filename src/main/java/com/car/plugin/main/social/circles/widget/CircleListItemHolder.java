/*
 * Wraps one inflated circle row and caches its title, description, member count, join button and
 * thumbnail views once in bindViews, so the setters only write to those views. Clicks on the join
 * button go through an ItemClickForwarder, which reads clickListener at click time. Because of
 * that, setItemClickListener can be called at any point after construction, and a replaced
 * listener takes effect at once. While no listener is set, clicks do nothing.
 */
package com.car.plugin.main.social.circles.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.main.R;

public class CircleListItemHolder {

  private View rootView;

  private Context context;

  private TextView titleView;
  private TextView descView;
  private TextView memberView;
  private Button joinButton;

  private ImageView imageView;

  /**
   * Package-visible so that ItemClickForwarder can read it. It stays null until
   * setItemClickListener is called.
   */
  View.OnClickListener clickListener;

  public CircleListItemHolder(Context context) {
    // Inflated with no parent; the caller adds getView() to a container, as CircleHeaderView does.
    rootView = LayoutInflater.from(context).inflate(R.layout.layout_circles_item, null);
    this.context = context;
    // Must run before any setter is used, or the cached view fields are still null.
    bindViews();
  }

  public void setItemClickListener(View.OnClickListener listener) {
    clickListener = listener;
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setDesc(String desc) {
    descView.setText(desc);
  }

  public void setMembers(String members) {
    // The member string is passed as the only format argument to the circles_member_1_s resource
    // string, and the result is shown.
    memberView.setText(String.format(context.getResources().getString(R.string.circles_member_1_s), members));
  }

  /**
   * Glide's SOURCE disk cache strategy stores the original downloaded data rather than resized
   * results, so the same URL can be reused at other sizes.
   */
  public void loadImage(String imageUrl) {
    Glide.with(context)
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(imageView);
  }

  public void setTitleColor(@ColorInt int color) {
    titleView.setTextColor(color);
  }

  public void setDescColor(@ColorInt int color) {
    descView.setTextColor(color);
  }

  public void setMembersColor(@ColorInt int color) {
    memberView.setTextColor(color);
  }

  public void setJoinEnabled(boolean enabled) {
    joinButton.setEnabled(enabled);
  }

  public void setJoinText(@StringRes int text) {
    joinButton.setText(text);
  }

  public void setJoinTextColor(@ColorInt int color) {
    joinButton.setTextColor(color);
  }

  public void setJoinBackground(@DrawableRes int res) {
    joinButton.setBackgroundResource(res);
  }

  private void bindViews() {
    titleView = (TextView) rootView.findViewById(R.id.circle_title);
    joinButton = (Button) rootView.findViewById(R.id.circle_join);
    descView = (TextView) rootView.findViewById(R.id.circles_desc);
    memberView = (TextView) rootView.findViewById(R.id.circles_member);
    imageView = (ImageView) rootView.findViewById(R.id.circles_list_img);
    // The forwarder is registered only here; changing the listener later never touches the button.
    joinButton.setOnClickListener(new ItemClickForwarder(this));
  }

  public View getView() {
    return rootView;
  }

  public void applySelectedBackground() {
    rootView.setBackgroundResource(R.drawable.circle_list_item_bg_selector);
  }

}
