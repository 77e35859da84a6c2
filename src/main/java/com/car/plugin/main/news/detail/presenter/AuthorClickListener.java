/*
 * Avatar click handler that asks the detail presenter to open the user page for the controller's
 * authorId, read at click time.
 */
package com.car.plugin.main.news.detail.presenter;

import android.view.View;

class AuthorClickListener implements View.OnClickListener {
    final DetailViewController presenter;
    AuthorClickListener(DetailViewController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.presenter.openUserFragment(presenter.authorId);
    }
}
