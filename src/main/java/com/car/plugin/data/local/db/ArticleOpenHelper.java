package com.car.plugin.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Any schema version change discards every stored article row.
 */
public class ArticleOpenHelper extends AbstractArticleOpenHelper {
    public ArticleOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void a(b.a.a.a.a_2 db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        ArticleDaoMaster.dropAllTables(db, true);
        a(db);
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ArticleDaoMaster.dropAllTables(a(db), true);
        onCreate(db);
    }
}
