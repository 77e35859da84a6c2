/*
 * Forwards taps on the like button to its layout's onPraiseClicked, which reports the action and
 * asks the presenter to like the article.
 */
package com.car.plugin.main.news.detail.praise;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final DetailPraiseLayout layout;

    PraiseClickListener(DetailPraiseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        layout.onPraiseClicked();
    }
}
