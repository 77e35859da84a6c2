/*
 * Combines a factory-wide type code with a per-article content type from DefaultBinderFactory into
 * one view type, and splits it again when creating the content binder. The constructor also tells
 * the host which source byte it serves.
 */
package com.car.plugin.main.social.timeline.binderfactory;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.binder.BinderFactory;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

public abstract class AbstractBinderFactory implements BinderFactory {
    private final TimelineActions host;

    private DefaultBinderFactory typeResolver;

    protected AbstractBinderFactory(TimelineActions host, byte type) {
        typeResolver = new DefaultBinderFactory(host);
        this.host = host;
        // The constructor registers the source byte with the host, so building a factory changes
        // host state.
        this.host.setSource(type);
    }

    protected TimelineActions getHost() {
        return host;
    }


    public int getType(Article article) {
        // The factory type goes in the upper 16 bits and the content type in the lower bits. For
        // example, factory type 1 and content type 2 give 65538.
        return (getType() << 16) | typeResolver.getType(article);
    }

    protected ArticleBinder createContentBinder(int viewType) {
        // Masks off the factory bits so the default resolver sees only the content type.
        return typeResolver.createBinder(viewType & 0xFFFF);
    }
}
