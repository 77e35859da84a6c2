package com.car.plugin.data.local.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Registers ArticleDao as the only DAO of this schema.
 */
class ArticleDaoMaster extends b.a.a.b_2 {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(b.a.a.a.a_2 db, boolean ifNotExists) {
        // Called from AbstractArticleOpenHelper with ifNotExists false.
        ArticleDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(b.a.a.a.a_2 db, boolean ifExists) {
        ArticleDao.dropTable(db, ifExists);
    }

    public ArticleDaoMaster(SQLiteDatabase db) {
        this(new b.a.a.a.d(db));
    }

    public ArticleDaoMaster(b.a.a.a.a_2 db) {
        // Schema version 2 here must match the version in AbstractArticleOpenHelper. Change both
        // together.
        super(db, 2);
        a(ArticleDao.class);
    }

    public ArticleDaoSession newSession() {
        return new ArticleDaoSession(a, b.a.a.b.d.Session, c);
    }
}
