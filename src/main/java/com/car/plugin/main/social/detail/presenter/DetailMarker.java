/*
 * Declares no members; a type implementing it gains no behavior.
 */
package com.car.plugin.main.social.detail.presenter;

public interface DetailMarker {

}
