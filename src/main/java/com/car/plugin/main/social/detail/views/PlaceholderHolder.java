/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.car.plugin.main.social.detail.views;

class PlaceholderHolder {
}
