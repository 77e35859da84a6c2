/*
 * Cancel button listener that closes the search screen with finish, which leads to onDestroy
 * saving the history.
 */
package com.car.plugin.main.question.search;

import android.view.View;

class SearchCancelListener implements View.OnClickListener {
        final SearchActivity activity;

        SearchCancelListener(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }
