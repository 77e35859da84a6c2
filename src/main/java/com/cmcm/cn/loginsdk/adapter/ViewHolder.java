/*
 * Caches a row's two TextViews so UserListAdapter can rebind recycled rows without looking them up
 * again.
 */
package com.cmcm.cn.loginsdk.adapter;

import android.widget.TextView;

class ViewHolder {
    public TextView accountText;
    public TextView tokenText;
}
