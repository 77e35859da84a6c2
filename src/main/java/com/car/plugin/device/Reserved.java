/*
 * Empty package-private class with no members or behavior.
 */
package com.car.plugin.device;

class Reserved {
}
