/*
 * Concrete article open helper that handles any schema version change, up or down, by dropping the
 * table and recreating it, so stored articles do not survive the change.
 */
package com.car.plugin.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class ArticleOpenHelper extends AbstractArticleOpenHelper {
    public ArticleOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        ArticleDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // wrap converts the raw SQLiteDatabase for the greenDAO drop helper, and
        // onCreate(SQLiteDatabase) wraps it again before creating the tables.
        ArticleDaoMaster.dropAllTables(wrap(db), true);
        onCreate(db);
    }
}
