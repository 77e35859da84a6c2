/*
 * Declares a package-private class with no members or behaviour.
 */
package com.car.plugin.common;

class EmptyMarker {
}
