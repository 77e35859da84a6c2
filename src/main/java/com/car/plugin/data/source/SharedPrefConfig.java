/*
 * Wraps a private preferences file, named by the package name plus a fixed suffix, that holds the
 * article-list session id. NewsRepository builds one and gives it to both of its loaders.
 */
package com.car.plugin.data.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class SharedPrefConfig {

    private static final String SHARED_PREF_NAME = "_news_loader_local_config";

    private final SharedPreferences mSharedPref;

    private static final String ARTICLE_LIST_SESSION_ID = "article_list_session_id";

    SharedPrefConfig(@NonNull Context context) {
        mSharedPref = context.getApplicationContext().getSharedPreferences(
                context.getPackageName() + SHARED_PREF_NAME,
                Context.MODE_PRIVATE
        );
    }

    public void setArticleListSessionId(@NonNull String articleListSessionId) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(ARTICLE_LIST_SESSION_ID, articleListSessionId);
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }

    @NonNull
    public String getArticleListSessionId() {
        // Returns "0" when no id has been stored yet.
        return mSharedPref.getString(ARTICLE_LIST_SESSION_ID, "0");
    }
}
