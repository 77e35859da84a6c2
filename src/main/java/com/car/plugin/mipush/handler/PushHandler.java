/*
 * Contract for acting on one received push message.
 */
package com.car.plugin.mipush.handler;

import com.cm.plugincluster.interfaces.IPushMsg;

public interface PushHandler {
    void handle(IPushMsg iPushMsg);
}
