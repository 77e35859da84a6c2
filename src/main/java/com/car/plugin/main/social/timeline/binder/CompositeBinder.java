/*
 * Stacks several binders into one row. A subclass supplies the container and each child's layout
 * params, and every call is sent to the non-null children in array order.
 */
package com.car.plugin.main.social.timeline.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.social.data.bean.Article;

import java.util.List;

abstract public class CompositeBinder implements ArticleBinder {
    private final ArticleBinder[] binders;

    public CompositeBinder(@NonNull ArticleBinder... binders) {
        this.binders = binders;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup group) {
        // Each child's view is created with the container as its parent, then added in array
        // order, which sets the visual order.
        ViewGroup container = createContainer(inflater, group);
        for (ArticleBinder binder : binders) {
            // Null entries are skipped, so a factory that returns null for an unknown type just
            // leaves that part out.
            if (binder != null) {
                View view = binder.createView(inflater, container);
                container.addView(view, createLayoutParams(binder, view));
            }
        }
        return container;
    }

    @Override
    public final void bind(Article article) {
        for(ArticleBinder binder : binders){
            if (binder != null) {
                binder.bind(article);
            }
        }
    }

    protected abstract ViewGroup createContainer(LayoutInflater inflater, ViewGroup group);

    protected abstract ViewGroup.LayoutParams createLayoutParams(ArticleBinder binder, View view);

    @Override
    public void bindWithPayloads(Article article, List<Integer> payloads) {
        for (ArticleBinder binder : binders) {
            if (binder != null) {
                // Children each receive the same payload list and decide for themselves what to
                // update.
                binder.bindWithPayloads(article, payloads);
            }
        }
    }
}
