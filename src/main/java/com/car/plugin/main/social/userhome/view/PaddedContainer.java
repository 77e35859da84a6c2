/*
 * Article container that stacks its binders in a vertical LinearLayout with a configurable
 * background colour, white by default. createContainer caches the application context, and
 * createLayoutParams later reads margin sizes from it. A container must therefore be created
 * before layout params are asked for. Nested containers are inset on both sides.
 */
package com.car.plugin.main.social.userhome.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.car.plugin.main.R;
import com.car.plugin.main.social.timeline.article.ArticleListContainer;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;

public class PaddedContainer extends ArticleListContainer {
    private Context appContext;
    /**
     * Colour resource id, where 0 (the default) means white; it is only read when the container is
     * created, so it must be set before then.
     */
    private int backgroundColorRes;

    public PaddedContainer(@NonNull ArticleBinder... contents) {
        super(contents);
    }

    public void setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    @Override
    protected ViewGroup createContainer(LayoutInflater inflater, ViewGroup root) {
        // Cached from the first root seen, and later roots reuse it.
        if (appContext == null) {
            appContext = root.getContext().getApplicationContext();
        }
        LinearLayout layout = new LinearLayout(root.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(appContext.getResources().getColor(backgroundColorRes == 0 ?
                R.color.white : backgroundColorRes));
        return layout;
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams(ArticleBinder item, View itemView) {
        // Params already on the item view are reused and changed in place; only missing ones are
        // created, with full width and wrapped height.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both side margins use the item_height dimension.
        if (item instanceof ArticleListContainer) {
            // nested containers get horizontal margins
            ((LinearLayout.LayoutParams) params).leftMargin = appContext.getResources()
                    .getDimensionPixelOffset(R.dimen.item_height);
            ((LinearLayout.LayoutParams) params).rightMargin = appContext.getResources()
                    .getDimensionPixelOffset(R.dimen.item_height);
        }
        return params;
    }
}
