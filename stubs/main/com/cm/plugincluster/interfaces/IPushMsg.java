// Stand-in for the host app's push message interface (not served).
package com.cm.plugincluster.interfaces;

public interface IPushMsg {
    String getValue(String key);
}
