/*
 * Handles the header's join button. A user who is not logged in is sent to the login screen with a
 * message. Otherwise the item's join flag is toggled, the circle manager is asked to quit or join,
 * and an action is reported. A toast then shows the new state.
 */
package com.car.plugin.main.social.circles.widget;

import android.view.View;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.report.CircleListTwoReport;
import com.cmcm.cmcar.wxapi.LoginActivity;

class JoinClickListener implements View.OnClickListener {

  final CircleHeaderView header;

  JoinClickListener(CircleHeaderView circleHeaderView) {
    header = circleHeaderView;
  }

  @Override
  public void onClick(View v) {
    if (!LoginManager.getInstance().isLoggedIn()) {
      LoginActivity.startWithMessage(header.context, MainPluginApp.getAppContext().getResources().getString(R.string.login_skip_desc));
    } else {
      if (header.circleItem.isJoin()) {
        header.circleItem.setUnJoin();
        CircleManager.getInstance().quitCircle(header.circleItem);
        // reportAction receives 16 when quitting and 15 when joining, along with the circle name
        // or "".
        CircleListTwoReport.reportAction(16,
            header.circleItem == null ? "" : header.circleItem.getName());
      } else {
        header.circleItem.setJoin();
        CircleManager.getInstance().joinCircle(header.circleItem);
        CircleListTwoReport.reportAction(15,
            header.circleItem == null ? "" : header.circleItem.getName());
      }
      header.showJoinToast(header.circleItem.isJoin());
    }
  }

}
