/*
 * Base open helper for the article database that fixes the schema version at 2 and builds the
 * tables when the database is first created.
 */
package com.car.plugin.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class AbstractArticleOpenHelper extends DatabaseOpenHelper {
    public AbstractArticleOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 2);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 2");
        // false omits IF NOT EXISTS, which is enough because onCreate runs only for a database
        // with no tables yet.
        ArticleDaoMaster.createAllTables(db, false);
    }
}
