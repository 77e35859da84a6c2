/*
 * Five no-argument callbacks: start, stop, next, previous and user interaction.
 */
package com.car.plugin.main.news.detail.view;

public interface PlayerControlCallback {
    void onStart();
    void onStop();
    void onNext();
    void onPrevious();
    void onUserInteraction();
}
