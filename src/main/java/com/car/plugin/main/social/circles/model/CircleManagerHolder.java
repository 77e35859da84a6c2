package com.car.plugin.main.social.circles.model;

/**
 * Lazy holder for the single CircleManager instance.
 */
class CircleManagerHolder {
    static final CircleManager instance = new CircleManager();
}
