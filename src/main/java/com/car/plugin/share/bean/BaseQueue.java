/*
 * Marker interface with no methods; any implementer is also Serializable.
 */
package com.car.plugin.share.bean;

import java.io.Serializable;

public interface BaseQueue extends Serializable {
}
