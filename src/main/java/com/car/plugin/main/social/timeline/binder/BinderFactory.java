/*
 * Builds article binders for a view type and reports the factory's own type code.
 */
package com.car.plugin.main.social.timeline.binder;

public interface BinderFactory {
    int getType();

    ArticleBinder createBinder(int viewType);
}
