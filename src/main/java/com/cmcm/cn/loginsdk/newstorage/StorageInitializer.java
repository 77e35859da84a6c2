package com.cmcm.cn.loginsdk.newstorage;

import android.content.Context;

/**
 * Called by LoginSDK.init: from then on the account store fetches the access token of an account
 * stored without one (the request needs the app id the SDK was initialised with).
 */
public class StorageInitializer {
    public static void initialize(Context context) {
        AccountStore.initialize(context);
    }
}
