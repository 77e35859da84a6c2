package com.car.plugin.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Opens the database at version 2.
 */
public abstract class AbstractArticleOpenHelper extends b.a.a.a.b_2 {
    public AbstractArticleOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 2);
    }

    @Override
    public void a(b.a.a.a.a_2 db) {
        Log.i("greenDAO", "Creating tables for schema version 2");
        ArticleDaoMaster.createAllTables(db, false);
    }
}
