/*
 * Single callback that receives a player state as a plain int.
 */
package com.car.plugin.main.news.detail.view;

public interface PlayerStateListener {
    void onStateChanged(int state);
}
