/*
 * Wraps each user action row between dividers, a user header and a footer. It hands view type
 * encoding and content binders to UserActionBinderFactory instead of the base class's 16-bit
 * scheme.
 */
package com.car.plugin.main.social.timeline.binderfactory;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.userhome.view.PaddedContainer;
import com.car.plugin.main.social.userhome.view.UserTimelineHeader;
import com.car.plugin.main.social.timeline.article.DividerItem;
import com.car.plugin.main.social.timeline.article.FooterItem;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineBasePresenter;

public class ActionBinderFactory extends AbstractBinderFactory {
    private UserActionBinderFactory actionBinder;

    public ActionBinderFactory(TimelineBasePresenter presenter) {
        // Registers source byte 2 with the presenter.
        super(presenter, (byte) 2);
        actionBinder = new UserActionBinderFactory(presenter);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getType(Article article) {
        // Returns the user action encoding unshifted, so this factory's own type 4 never enters
        // the view type.
        return actionBinder.getType(article);
    }

    @Override
    public ArticleBinder createBinder(int viewType) {
        DividerItem divider1 = new DividerItem(getHost());
        UserTimelineHeader header = new UserTimelineHeader(getHost());
        // The full view type is passed on, since the override below sends it unmasked to
        // UserActionBinderFactory.
        ArticleBinder main = createContentBinder(viewType);
        FooterItem footer = new FooterItem(getHost());
        DividerItem divider2 = new DividerItem(getHost());
        // Order here is the on-screen order: divider, header, content, footer, divider.
        return new PaddedContainer(divider1, header, main, footer, divider2);
    }

    @Override
    protected ArticleBinder createContentBinder(int viewType) {
        return actionBinder.createBinder(viewType);
    }
}
