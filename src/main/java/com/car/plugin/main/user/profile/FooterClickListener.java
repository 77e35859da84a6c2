/*
 * Retry handler for the list footer: it acts only when the footer carries a tag, which showError
 * sets, then shows the spinner and requests the next page.
 */
package com.car.plugin.main.user.profile;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final BaseRecyclerFragment fragment;

    FooterClickListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            fragment.showFooterLoading();
            fragment.presenter.loadMore();
        }
    }
}
