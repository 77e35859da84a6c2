/*
 * Receives the nickname and car model once the user header is filled.
 */
package com.car.plugin.main.social.userhome;

public interface ProfileInfoListener {
    void onInfoReady(String name, String model);
}
