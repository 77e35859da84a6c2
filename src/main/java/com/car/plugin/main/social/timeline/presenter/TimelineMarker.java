/*
 * Interface with no members, so implementing it adds only the type.
 */
package com.car.plugin.main.social.timeline.presenter;

public interface TimelineMarker {
}
