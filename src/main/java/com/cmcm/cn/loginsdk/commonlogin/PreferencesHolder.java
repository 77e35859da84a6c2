/*
 * Holds the single LoginPreferences. The JVM creates it lazily on the first read of instance,
 * using whatever LoginPreferences.appContext holds at that moment.
 */
package com.cmcm.cn.loginsdk.commonlogin;

class PreferencesHolder {
    static final LoginPreferences instance;

    static {
        instance = new LoginPreferences(LoginPreferences.appContext);
    }
}
