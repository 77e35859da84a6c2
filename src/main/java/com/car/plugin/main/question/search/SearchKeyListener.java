/*
 * Key listener on the search input that makes Enter run performSearch.
 */
package com.car.plugin.main.question.search;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
        final SearchActivity activity;

        SearchKeyListener(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Enter key pressed down starts the search
            if (keyCode == 66 && event.getAction() == 0) {
                this.activity.searchInput.setFocusableInTouchMode(true);
                this.activity.performSearch();
            }

            // Returning false leaves the key unconsumed, so the input's own handling of the event
            // still runs.
            return false;
        }
    }
