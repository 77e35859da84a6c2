/*
 * Holds the single SharedState, created when this class is first loaded. That happens on the first
 * getInstance() call.
 */
package com.car.plugin.common;

class InstanceHolder {

    static final SharedState INSTANCE = new SharedState();
}
