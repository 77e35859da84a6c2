package com.car.plugin.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The schema of "articles-db" under the name the news list uses; the schema itself is
 * ArticleDaoMaster's, so both sides share one ARTICLE table.
 */
public class DaoMaster extends ArticleDaoMaster {

    public DaoMaster(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops and recreates the tables on a schema change, as ArticleOpenHelper does.
     */
    public static class DevOpenHelper extends ArticleOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    }
}
