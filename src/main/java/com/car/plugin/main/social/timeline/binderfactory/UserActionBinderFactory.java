/*
 * Adds the article's user action to the view type in bits 8 and up. When that part is positive,
 * the content binder is wrapped with a collapsed header on a gray background.
 */
package com.car.plugin.main.social.timeline.binderfactory;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.userhome.view.CollapsedHeader;
import com.car.plugin.main.social.userhome.view.PaddedContainer;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

public class UserActionBinderFactory extends DefaultBinderFactory {

    private TimelineActions host;

    UserActionBinderFactory(TimelineActions host) {
        super(host);
        this.host = host;
    }

    @Override
    public ArticleBinder createBinder(int viewType) {
        // A positive upper part selects the collapsed header. Zero gives the bare content binder.
        int type2 = viewType >> 8;
        CollapsedHeader header = null;
        if(type2 > 0){
            header = new CollapsedHeader(host);
        }
        // The low 8 bits hold the default content type, which the superclass keeps within 0 to
        // 255.
        ArticleBinder actualBinder = super.createBinder(viewType & 0xFF);
        if(header != null){
            PaddedContainer container = new PaddedContainer(header, actualBinder);
            container.setBackgroundColorRes(R.color.gray);
            return container;
        } else {
            return actualBinder;
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getType(Article article) {
        // For example, user action 1 and content type 3 give 259. createBinder then splits this
        // into a header plus PicItem.
        return (article.getUserAction() << 8) | (super.getType(article));
    }
}
