/*
 * Subclasses ArticleDaoSession and adds no members; its constructor passes the database, identity
 * scope type and per-DAO config map straight through, so every DAO comes from the parent.
 */
package com.car.plugin.data.local.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * ArticleDaoSession under the name the news list uses (getArticleDao).
 */
public class DaoSession extends ArticleDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
    }
}
