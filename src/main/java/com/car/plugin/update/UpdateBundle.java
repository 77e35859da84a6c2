/*
 * Plain holder that pairs an ordered list of names with a string key-value map, both created empty
 * by the constructor.
 */
package com.car.plugin.update;

import android.support.v4.util.ArrayMap;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

class UpdateBundle {
    public Collection<String> names;
    public Map<String, String> extras;

    UpdateBundle() {
        names = new LinkedList<String>();
        extras = new ArrayMap<String, String>();
    }
}
