/*
 * Builds a vertical list of text items and shows it as a drop-down PopupWindow below an anchor
 * view. Add all items before showing. show styles the edge rows, measures the list to size the
 * window, and then opens it. Tapping an item dismisses the window before its listener runs.
 * dismiss drops the window, so the same menu can be shown again.
 */
package com.car.plugin.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.plugin.main.R;

public class PopupMenu {

    private LinearLayout menuLayout;
    private PopupWindow popupWindow;

    public PopupMenu(Context context) {
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundResource(R.drawable.menu_layout_bg);
    }

    public PopupMenu addItem(@StringRes int titleRes, View.OnClickListener listener) {
        // Adding an item while the menu is visible throws. Otherwise the method returns this, so
        // calls can be chained.
        if (isShowing()) {
            throw new IllegalArgumentException("PopupWindow is Showing!");
        }
        // Inflated against the list so the item gets layout params, but not attached yet; addView
        // then attaches it with those params.
        TextView menuItem = (TextView) LayoutInflater.from(menuLayout.getContext()).inflate(R.layout.pop_menu_item, menuLayout, false);
        menuItem.setText(titleRes);
        menuItem.setBackgroundResource(R.drawable.center_menu_btn_selector);
        menuItem.setOnClickListener(new MenuItemClickListener(this, listener));
        menuLayout.addView(menuItem, menuItem.getLayoutParams());
        return this;
    }

    public void show(View anchor) {
        // A second show while the menu is visible does nothing.
        if (isShowing()) {
            return;
        }
        styleItems();
        showPopup(anchor);
    }

    private void showPopup(View anchor) {
        // Width and height come from the measure pass in styleItems, so that step must run first.
        popupWindow = new PopupWindow(menuLayout, menuLayout.getMeasuredWidth(), menuLayout.getMeasuredHeight(), false);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable is set so that touches outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);
    }

    private void styleItems() {
        int childCount = menuLayout.getChildCount();
        // No items throws. A single item gets the single-row background. With two or more, only
        // the first and last rows change, and the middle rows keep the center background from
        // addItem.
        if (childCount == 0) {
            throw new IllegalArgumentException("MUST add a MenuItem!");
        } else if (childCount == 1) {
            menuLayout.getChildAt(0).setBackgroundResource(R.drawable.single_menu_btn_selector);
        } else {
            menuLayout.getChildAt(0).setBackgroundResource(R.drawable.top_menu_btn_selector);
            menuLayout.getChildAt(childCount - 1).setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        }
        // UNSPECIFIED is passed as a whole measure spec, so the list is measured at its natural
        // size for the window.
        menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Called by each item's click listener; clearing the field makes isShowing false so show can
     * open a new window.
     */
    final void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private boolean isShowing() {
        return (popupWindow != null) && popupWindow.isShowing();
    }
}
