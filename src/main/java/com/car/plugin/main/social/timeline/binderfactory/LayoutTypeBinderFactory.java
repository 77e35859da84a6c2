/*
 * Builds the same divider, header, content, footer, divider rows as TextBinderFactory, but turns
 * off the footer's circle name. It registers source byte 3 with the host.
 */
package com.car.plugin.main.social.timeline.binderfactory;

import com.car.plugin.main.social.timeline.article.ArticleListContainer;
import com.car.plugin.main.social.timeline.article.DividerItem;
import com.car.plugin.main.social.timeline.article.FooterItem;
import com.car.plugin.main.social.timeline.article.HeaderItem;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

public class LayoutTypeBinderFactory extends AbstractBinderFactory {
    public LayoutTypeBinderFactory(TimelineActions host) {
        super(host, (byte) 3);
    }

    @Override
    public int getType() {
        // Same factory type as TextBinderFactory, so the two produce identical view type numbers
        // for the same article.
        return 1;
    }

    @Override
    public ArticleBinder createBinder(int viewType) {
        DividerItem divider1 = new DividerItem(getHost());
        HeaderItem header = new HeaderItem(getHost());
        ArticleBinder main = createContentBinder(viewType);
        FooterItem footer = new FooterItem(getHost());
        // The footer hides the circle name for this source.
        footer.setCircleNameEnabled(false);
        DividerItem divider2 = new DividerItem(getHost());
        return new ArticleListContainer(divider1, header, main, footer, divider2);
    }
}
