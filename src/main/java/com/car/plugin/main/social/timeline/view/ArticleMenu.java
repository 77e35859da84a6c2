/*
 * Builds a per-article popup menu: callers set the article and the TimelineActions receiver
 * through the chained setters, then call showMenu, which opens a PopupMenu whose item listeners
 * read both fields back from this object when tapped.
 */
package com.car.plugin.main.social.timeline.view;

import android.view.View;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;
import com.car.plugin.view.PopupMenu;

public class ArticleMenu {

    Article article;
    TimelineActions actionListener;

    public ArticleMenu setArticle(Article article) {
       this.article = article;
       return this;
    }

    public ArticleMenu setActionListener(TimelineActions actionListener) {
        this.actionListener = actionListener;
       return this;
    }

    public void showMenu(View view) {
            PopupMenu menu = new PopupMenu(view.getContext())
                    .addItem(R.string.share, new ShareClickListener(this));

            // setArticle must have been called before showMenu; share is always added, and delete
            // only when the article reports isAuthor.
            if (article.isAuthor()) {
                menu.addItem(R.string.delete, new DeleteClickListener(this));
            }
            menu.show(view);
    }
}
