/*
 * Binds a section header row of the circles list. init looks up the single text view, and bind
 * fills it from a CircleHead using a string resource format.
 */
package com.car.plugin.main.social.circles.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;
import com.car.plugin.main.social.circles.presenter.CirclesItemPresenter;
import com.car.plugin.main.social.data.bean.CircleHead;
import com.car.plugin.mvp.adapter.BaseViewHolder;

public class CircleHeadViewHolder extends BaseViewHolder<CircleHead, CirclesItemPresenter> {

  private TextView headText;

  public static CircleHeadViewHolder create(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v = inflater.inflate(R.layout.item_circle_head, parent, false);
    return new CircleHeadViewHolder(v);
  }

  private CircleHeadViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * A null header leaves the text as it was from the previous bind.
   */
  @Override public void bind(@Nullable CircleHead circleHead) {
    super.bind(circleHead);
    if (circleHead != null) {
      // The format receives getHead() and then getNum(), in that order, so the resource's
      // placeholders must match those two arguments.
      headText.setText(String.format(
          MainPluginApp.getAppContext().getResources().getString(R.string.circels_head_1_s_2_d),
          circleHead.getHead(),
          circleHead.getNum()));
    }
  }

  @Override public void init() {
    super.init();
    // bind relies on this lookup having run first; the text view is resolved once per holder and
    // reused on every bind.
    headText = itemView.findViewById(R.id.head_text);
  }
}
