/*
 * Builds timeline rows as a divider, header, content binder, footer and divider inside an
 * ArticleListContainer. It uses factory type 1 and source byte 1, and the content binder comes
 * from the packed view type's low 16 bits.
 */
package com.car.plugin.main.social.timeline.binderfactory;

import com.car.plugin.main.social.timeline.article.ArticleListContainer;
import com.car.plugin.main.social.timeline.article.DividerItem;
import com.car.plugin.main.social.timeline.article.FooterItem;
import com.car.plugin.main.social.timeline.article.HeaderItem;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

public class TextBinderFactory extends AbstractBinderFactory {
    public TextBinderFactory(TimelineActions host) {
        super(host, (byte) 1);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public ArticleBinder createBinder(int viewType) {
        DividerItem divider1 = new DividerItem(getHost());
        HeaderItem header = new HeaderItem(getHost());
        // Gets the content binder from the low 16 bits of the packed view type.
        ArticleBinder main = createContentBinder(viewType);
        FooterItem footer = new FooterItem(getHost());
        DividerItem divider2 = new DividerItem(getHost());
        // Parts are listed in the order they appear on screen.
        return new ArticleListContainer(divider1, header, main, footer, divider2);
    }
}
