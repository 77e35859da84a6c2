/*
 * Empty marker interface with no members.
 */
package com.car.plugin.main.social.userhome;

public interface UserHomeTag {
}
