/*
 * Empty package-private class with no fields, methods or constructor of its own.
 */
package com.car.plugin.data.remote;

class RemoteMarker {
}
