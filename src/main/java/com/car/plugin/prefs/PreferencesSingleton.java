/*
 * Singleton factory that builds the single Preferences instance when get() is first called.
 */
package com.car.plugin.prefs;

import android.util.Singleton;

final class PreferencesSingleton extends Singleton {

    @Override
    protected Object create() {
        return createPreferences();
    }

    protected Preferences createPreferences() {
        return new Preferences();
    }

}
