package com.car.plugin.data.local.db;

import b.a.a.c_2;

import com.car.plugin.data.bean.Article;

import java.util.Map;

/**
 * Session holding the single ArticleDao and registering it for Article.
 */
class ArticleDaoSession extends c_2 {

    private final ArticleDao articleDao;

    private final b.a.a.c.a_2 identityScope;

    public ArticleDaoSession(b.a.a.a.a_2 articleDatabase, b.a.a.b.d identityType, Map<Class<? extends b.a.a.a_2<?, ?>>, b.a.a.c.a_2> identityScopeMap) {
        super(articleDatabase);

        // The map must contain an entry for ArticleDao.class. Otherwise get returns null and this
        // line throws.
        identityScope = identityScopeMap.get(ArticleDao.class).a();
        identityScope.a(identityType);

        articleDao = new ArticleDao(identityScope, this);

        a(Article.class, articleDao);
    }


    public ArticleDao getArticleDao() {
        return articleDao;
    }
}
