/*
 * Declares a package-private class with no fields or methods.
 */
package com.car.plugin.main.social.timeline.view;

class EmptyPlaceholder {

}
