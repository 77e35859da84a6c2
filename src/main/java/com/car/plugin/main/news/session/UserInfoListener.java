/*
 * Callback that LoginManager runs, with no arguments, after updatePersonalInfo stores new info and
 * after logout.
 */
package com.car.plugin.main.news.session;

public interface UserInfoListener {

    public void onUserInfoChanged();

}
