/*
 * Timeline header item that runs all of HeaderItem's view setup and then hides the inherited menu
 * button, so this header offers no article menu.
 */
package com.car.plugin.main.social.userhome.view;

import android.view.View;

import com.car.plugin.main.social.timeline.article.HeaderItem;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

public class CollapsedHeader extends HeaderItem {

    public CollapsedHeader(TimelineActions presenter) {
        super(presenter);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        menuButton.setVisibility(View.GONE);
    }
}
