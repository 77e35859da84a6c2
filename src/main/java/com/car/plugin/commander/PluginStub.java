/*
 * Empty package-private class that declares no fields or methods.
 */
package com.car.plugin.commander;

class PluginStub {
}
