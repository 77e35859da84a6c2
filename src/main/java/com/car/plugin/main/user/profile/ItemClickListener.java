/*
 * Maps a clicked position to the fragment's loaded items and reports the item through
 * onItemClicked and then onItemClickedAt. The position must lie within the loaded list, or get
 * throws.
 */
package com.car.plugin.main.user.profile;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final BaseRecyclerFragment fragment;

    ItemClickListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = fragment.getItems().get(position);
        fragment.onItemClicked(item);
        fragment.onItemClickedAt(item, position);
    }
}
