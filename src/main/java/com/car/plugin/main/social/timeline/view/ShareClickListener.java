package com.car.plugin.main.social.timeline.view;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ArticleMenu menu;

    ShareClickListener(ArticleMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Reads the menu's fields at click time, not at creation.
        menu.actionListener.shareArticle(menu.article);
    }
}
