/*
 * Main plugin module the host calls into: it dispatches push notifications to a handler chosen by
 * their numeric action, and forwards push-id sync requests to PushIdSync.
 */
package com.car.plugin.commander;

import android.text.TextUtils;

import com.car.plugin.common.SafeParser;
import com.car.plugin.mipush.PushHandlerFactory;
import com.car.plugin.mipush.handler.PushHandler;
import com.car.plugin.mipush.sync.PushIdSync;
import com.cm.plugincluster.interfaces.IPushMsg;
import com.cm.plugincluster.plugin0.IMainPluginModule;

class MainPluginModuleImpl implements IMainPluginModule {

  @Override
  public void handleNotificationMsg(IPushMsg msg) {
      if (msg != null) {
          String actionString = msg.getValue("action");
          int action = 0;
          if (!TextUtils.isEmpty(actionString)) {
              // Parsed as a long with default 0L, then narrowed to int; a missing or empty action
              // stays 0.
              action = (int) SafeParser.parseLong(actionString, 0L);
          }
          PushHandler handler = PushHandlerFactory.create(action);
          // A null handler means the message is dropped.
          if (handler != null) {
              handler.handle(msg);
          }
      }
  }

  @Override
  public void syncPush(String extra) {
    PushIdSync.syncPushId(extra);
  }

}
