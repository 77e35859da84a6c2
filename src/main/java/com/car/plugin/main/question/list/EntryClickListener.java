/*
 * Click handler for the question tab's header entries: it hands its screen class and login flag to
 * QuestionListFragment.open.
 */
package com.car.plugin.main.question.list;

import android.view.View;

class EntryClickListener implements View.OnClickListener {

    final QuestionListFragment fragment;

    final Class<?> screen;

    final boolean needsLogin;

    EntryClickListener(QuestionListFragment fragment, Class<?> screen, boolean needsLogin) {
        this.fragment = fragment;
        this.screen = screen;
        this.needsLogin = needsLogin;
    }

    @Override
    public void onClick(View v) {
        fragment.open(screen, needsLogin);
    }
}
