/*
 * Holds the single LoginManager, created when this class is first loaded; LoginManager.getInstance
 * returns it.
 */
package com.car.plugin.main.news.session;

class InstanceHolder {
    static final LoginManager instance = new LoginManager();
}
