/*
 * Opens a private preferences file named from the package name plus a fixed suffix; one instance
 * is shared by both data sources.
 */
package com.car.plugin.data.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class LocalConfig {

    private final SharedPreferences preferences;

    LocalConfig(@NonNull Context context) {
        this.preferences =
                context.getApplicationContext().getSharedPreferences
                        (context.getPackageName() + "_news_loader_local_config", Context.MODE_PRIVATE);
    }

}
