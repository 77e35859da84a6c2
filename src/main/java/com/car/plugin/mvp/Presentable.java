/*
 * Marker interface with no methods; it bounds presenter types for adapters and holders.
 */
package com.car.plugin.mvp;

public interface Presentable {
}
