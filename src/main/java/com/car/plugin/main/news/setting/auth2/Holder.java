/*
 * Static holder whose field creates the one AuthDialog on first access.
 */
package com.car.plugin.main.news.setting.auth2;

class Holder {
    static final AuthDialog instance = new AuthDialog();
}
