package com.car.plugin.mipush.model;

import com.cm.plugincluster.interfaces.IPushMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message received straight from the push SDK: its fields by name (action, type, title,
 * subtitle, detail_id, ...), read by the push handlers as the host's messages are.
 */
public class PushMessage implements IPushMsg {

    public boolean passThrough;

    public final Map<String, String> values = new HashMap<>();

    @Override
    public String getValue(String key) {
        return values.get(key);
    }
}
