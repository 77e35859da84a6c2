/*
 * Puts the article body inside the activity's content container, picking a binder for the
 * article's type. The binder is built once and reused for later binds. The two video methods
 * forward to static calls on the video player library.
 */
package com.car.plugin.main.social.detail.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.binderfactory.DetailBinderFactory;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 图文内容外壳类，包含内容容器
 */

public class ArticleContentHolder {

    private Activity activity;
    private DetailPresenter presenter;
    private FrameLayout contentContainer;
    private ArticleBinder timelineItem;

    public ArticleContentHolder(Activity activity, DetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initViews();
    }

    private void initViews() {
        contentContainer = (FrameLayout) activity.findViewById(R.id.fl_content);
    }

    /**
     * Builds the binder and its view on the first call only. Later calls rebind that same binder,
     * so its type stays the one chosen from the first article passed in.
     */
    public void bindContent(Article article) {
        if (timelineItem == null) {
            timelineItem = createItemView(article);
        }
        timelineItem.bind(article);
    }

    private ArticleBinder createItemView(Article article) {
        DetailBinderFactory factory = new DetailBinderFactory(presenter);
        // The factory maps the article to a type code, and the same factory then turns that code
        // into a binder.
        int type = factory.getType(article);
        ArticleBinder itemView = factory.createBinder(type);
        if (itemView != null) {
            View view = itemView.createView(LayoutInflater.from(activity), contentContainer);
            // Clears padding on the inflated view. Then removeAllViews keeps the container to
            // exactly one child, the binder's view.
            view.setPadding(0, 0, 0, 0);
            contentContainer.removeAllViews();
            contentContainer.addView(view);
        }
        return itemView;
    }

    /**
     * Forwards to a static method of the player library, with no state of this holder involved.
     */
    public void checkVideoPlaying() {
        JCVideoPlayer.o();
    }

    public void releaseVideo() {
        JCVideoPlayer.t();
    }
}
