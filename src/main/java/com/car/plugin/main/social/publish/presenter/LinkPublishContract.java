/*
 * Declares an interface in the publish presenter package with no members.
 */
package com.car.plugin.main.social.publish.presenter;

public interface LinkPublishContract {
}
