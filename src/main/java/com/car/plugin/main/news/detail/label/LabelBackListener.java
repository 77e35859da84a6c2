/*
 * Back button handler for the label screen that finishes the fragment's host activity, read
 * through the fragment at click time.
 */
package com.car.plugin.main.news.detail.label;

import android.view.View;

class LabelBackListener implements View.OnClickListener{
    final LabelArticlesFragment fragment;
    LabelBackListener(LabelArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.finish();
    }
}
