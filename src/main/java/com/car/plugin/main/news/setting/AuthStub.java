/*
 * Declares an empty interface with no methods.
 */
package com.car.plugin.main.news.setting;

public interface AuthStub {
}
