/*
 * Handles the join control on a circle row once ThrottledClickListener has let the click through.
 * A signed-out user is sent to LoginActivity with an explanatory message. Otherwise a joined
 * circle is quit and an unjoined one is joined.
 */
package com.car.plugin.main.social.circles.adapter;

import android.view.View;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.report.CircleListOneReport;
import com.cmcm.cmcar.wxapi.LoginActivity;

class JoinClickListener extends ThrottledClickListener {

  JoinClickListener(CircleItemViewHolder holder) {
    super(holder);
  }

  @Override void onThrottledClick(View v) {
    if (!LoginManager.getInstance().isLoggedIn()) {
      LoginActivity.startWithMessage(
          holder.itemView.getContext(),
          MainPluginApp.getAppContext()
          .getResources()
          .getString(R.string.login_skip_desc));
    } else if (holder.item.isJoin()) {
      holder.getPresenter().quitCircle(holder.item);
    } else {
      // Only a join sends a report; quitting sends none.
      holder.getPresenter().joinCircle(holder.item);
      new CircleListOneReport().setAction(CircleListOneReport.TYPE_THREE).setName(holder.item.getName()).send();
    }
  }
}
