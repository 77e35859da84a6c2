package com.car.plugin.main.social.timeline.binderfactory;

import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.car.plugin.main.social.timeline.article.VideoPlayerItem;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;

public class DetailBinderFactory extends DefaultBinderFactory {

    public DetailBinderFactory(DetailPresenter host) {
        super(host);
    }

    @Override
    public int getType() {
        // Not folded into view types. The inherited getType(Article) ignores this value.
        return 3;
    }

    @Override
    public ArticleBinder createBinder(int viewType) {
        // Type 1 (video) gets a video player instead of the list video binder. Other types resolve as in
        // the default factory.
        if (viewType == 1) {
            return new VideoPlayerItem(getHost());
        } else {
            return super.createBinder(viewType);
        }
    }
}
