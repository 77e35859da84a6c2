package com.car.plugin.mipush;

import com.car.plugin.commander.MainPluginProvider;
import com.car.plugin.mipush.model.PushMessage;

import org.json.JSONException;

/**
 * Hands a message from the push SDK to the same handlers as the host's push messages.
 */
class MessageHandler {

    void handleContent(String content) throws JSONException {
        handleMessage(new PushMessageParser().parse(content));
    }

    void handleMessage(PushMessage message) {
        MainPluginProvider.getInstance().handleNotificationMsg(message);
    }
}
