/*
 * Turns a push message's JSON text into a PushMessage whose values map holds every top-level key,
 * with its value as a string.
 */
package com.car.plugin.mipush;

import com.car.plugin.mipush.model.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reads a push message's content, a JSON object of its fields.
 */
class PushMessageParser {

    /**
     * Text that is not a JSON object throws JSONException to the caller.
     */
    PushMessage parse(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        PushMessage message = new PushMessage();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.values.put(key, json.optString(key));
        }
        return message;
    }
}
