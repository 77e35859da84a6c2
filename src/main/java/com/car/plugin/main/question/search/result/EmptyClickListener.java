/*
 * Forwards a click on the empty view's add button to the presenter's askQuestion, reaching the
 * presenter through the owning EmptyView.
 */
package com.car.plugin.main.question.search.result;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final EmptyView owner;

    EmptyClickListener(EmptyView emptyView) {
        this.owner = emptyView;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.askQuestion();
    }
}
