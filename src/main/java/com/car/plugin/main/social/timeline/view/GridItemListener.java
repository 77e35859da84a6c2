/*
 * Callback for taps on grid cells, given the tapped item's adapter position.
 */
package com.car.plugin.main.social.timeline.view;

public interface GridItemListener {
    public void onItemClick(int position);
}
