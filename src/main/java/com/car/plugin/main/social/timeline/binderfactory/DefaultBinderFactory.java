/*
 * Maps an article to a content view type and a content view type to a binder. Articles whose
 * status check fails get type 17, single-picture articles get 18, and the rest use the article's
 * own type. Types 1, 2, 3, 17 and 18 each have a binder.
 */
package com.car.plugin.main.social.timeline.binderfactory;

import android.support.annotation.IntRange;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.article.ArticleItem;
import com.car.plugin.main.social.timeline.article.PicItem;
import com.car.plugin.main.social.timeline.article.SinglePicItem;
import com.car.plugin.main.social.timeline.article.VideoItem;
import com.car.plugin.main.social.timeline.article.VideoProcessingItem;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.binder.BinderFactory;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

class DefaultBinderFactory implements BinderFactory {

    private TimelineActions host;

    DefaultBinderFactory(TimelineActions host) {
        this.host = host;
    }

    public TimelineActions getHost() {
        return host;
    }

    @Override
    public int getType() {
        return 0;
    }

    @IntRange(from = 0, to = 0xFF)
    public int getType(Article article) {
        // The status check comes first, so an article that fails it gets 17 even if it is
        // single-picture.
        if (article.isStatusOk()) {
            if (article.isSinglePic()) {
                return 18;
            } else {
                // The article's own type is used as-is. Its binder exists only if it is 1, 2 or 3.
                return article.getType();
            }
        } else {
            return 17;
        }
    }

    @Override
    public ArticleBinder createBinder(int viewType) {
        final BaseArticleBinder binder;
        switch (viewType) {
            case 1:
                binder = new VideoItem(host);
                break;
            case 2:
                binder = new ArticleItem(host);
                break;
            case 3:
                binder = new PicItem(host);
                break;
            case 18:
                binder = new SinglePicItem(host);
                break;
            case 17:
                binder = new VideoProcessingItem(host);
                break;
            // Any other type yields null. Containers skip null binders, but a caller that uses the
            // result directly must check for it.
            default:
                binder = null;
        }
        return binder;
    }
}
