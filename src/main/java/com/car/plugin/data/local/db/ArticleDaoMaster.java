/*
 * Entry point to the generated article schema. It registers ArticleDao's configuration for schema
 * version 2 and hands out sessions built from that configuration. Its static helpers create or
 * drop the single article table.
 */
package com.car.plugin.data.local.db;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

class ArticleDaoMaster extends AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ArticleDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArticleDao.dropTable(db, ifExists);
    }

    public ArticleDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass stores ArticleDao's DaoConfig in daoConfigMap, which every newSession call
     * reads. The version 2 passed here matches the open helper's.
     */
    public ArticleDaoMaster(Database db) {
        super(db, 2);
        registerDaoClass(ArticleDao.class);
    }

    public ArticleDaoSession newSession() {
        return new ArticleDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public ArticleDaoSession newSession(IdentityScopeType type) {
        return new ArticleDaoSession(db, type, daoConfigMap);
    }
}
