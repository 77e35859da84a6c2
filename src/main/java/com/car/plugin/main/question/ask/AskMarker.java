/*
 * Declares no members, so implementing it adds no methods.
 */
package com.car.plugin.main.question.ask;

public interface AskMarker {
}
