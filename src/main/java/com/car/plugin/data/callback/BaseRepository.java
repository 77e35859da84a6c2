/*
 * Empty marker interface with no methods, extended by SocialRepository.
 */
package com.car.plugin.data.callback;

public interface BaseRepository {
}
