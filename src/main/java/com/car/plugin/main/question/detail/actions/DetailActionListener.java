/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.car.plugin.main.question.detail.actions;

public interface DetailActionListener {
}
