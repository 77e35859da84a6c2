/*
 * Session holding the one ArticleDao, with its own copy of the DAO configuration and identity
 * scope.
 */
package com.car.plugin.data.local.db;

import com.car.plugin.data.bean.Article;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

class ArticleDaoSession extends AbstractDaoSession {

    private final ArticleDao articleDao;

    private final DaoConfig identityScope;

    public ArticleDaoSession(Database articleDatabase, IdentityScopeType identityType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> identityScopeMap) {
        super(articleDatabase);

        // Cloning gives this session its own identity scope instead of sharing the master's
        // config. The map must hold an ArticleDao entry, which the ArticleDaoMaster constructor
        // registers, or get returns null here.
        identityScope = identityScopeMap.get(ArticleDao.class).clone();
        identityScope.initIdentityScope(identityType);

        articleDao = new ArticleDao(identityScope, this);

        registerDao(Article.class, articleDao);
    }


    public ArticleDao getArticleDao() {
        return articleDao;
    }
}
