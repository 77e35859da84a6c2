/*
 * Click handler for the menu's delete item, which passes the menu's current article to
 * deleteArticle on its action listener.
 */
package com.car.plugin.main.social.timeline.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ArticleMenu menu;

    DeleteClickListener(ArticleMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.actionListener.deleteArticle(menu.article);
    }
}
