/*
 * Sends the input box's current text, which may be empty, to the presenter's sendComment; the box
 * is neither checked nor cleared here.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final BottomBarController outer;

    SendClickListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    @Override
    public void onClick(View view) {
        String comment = outer.inputEdit.getText().toString();
        outer.callback.sendComment(comment);
    }
}
