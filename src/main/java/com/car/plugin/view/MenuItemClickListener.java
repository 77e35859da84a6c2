/*
 * Closes the owning popup menu first and then passes the click to the item's own listener; a null
 * listener is allowed, and such an item only closes the menu.
 */
package com.car.plugin.view;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
    final PopupMenu owner;
    private View.OnClickListener listener;

    MenuItemClickListener(PopupMenu owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        dispatchClick(v);
    }

    private void dispatchClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
